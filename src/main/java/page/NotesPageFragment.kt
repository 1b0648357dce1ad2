/*
 * Shows one year's notes. forYear stores the year in the arguments, and onCreate gives it to a
 * NotesViewModel as notesMonthId and attaches the page as the view model's navigator.
 * onViewCreated then copies every list that notesFlow emits into a NotesAdapter while the view is
 * started. The screen may call the Presenter's refresh before onCreate; the key waits in dateKey,
 * and onCreate passes it on once the view model exists.
 */
package page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.NotesAdapterListener
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesNavigator
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel
import com.velrobex.yunocalendar.uiutil.HeaderItemDecoration
import kotlinx.coroutines.launch
import notelist.NotesAdapter

/** One year's page of the notes screen: the days of the year with notes, under month headers. */
class NotesPageFragment : Fragment(), NotesNavigator {
    private var viewModel: NotesViewModel? = null
    /**
     * Created once per fragment, so the rows survive a view rebuild, and each new RecyclerView
     * takes the same adapter again.
     */
    private val adapter = NotesAdapter(ArrayList(), false)
    private var dateKey: String? = null
    private val presenter = Presenter()

    /** What the screen asks of the page. */
    inner class Presenter {
        /** Loads the page's notes, marking the day [key]: now, or once the page is created. */
        fun refresh(key: String) {
            dateKey = key
            viewModel?.setSelectedDateKey(key)
        }
    }

    fun getPresenter(): Presenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed to this fragment, so each year page has its own NotesViewModel, built with the
        // activity's default factory.
        val model = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[NotesViewModel::class.java]
        model.notesMonthId = requireArguments().getInt(YEAR)
        model.attach(this)
        viewModel = model
        dateKey?.let { model.setSelectedDateKey(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // The host must be a MainNotesActivity; any other host makes this cast throw.
        adapter.listener = NotesAdapterListener(requireActivity() as MainNotesActivity)
        list.adapter = adapter
        list.addItemDecoration(HeaderItemDecoration(adapter))
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops at stop and starts again at start, and each emission replaces
                // the adapter's whole list and rebinds it.
                model.notesFlow.collect { adapter.notes = it }
            }
        }
    }

    override fun onDestroy() {
        // The view model can outlive this fragment instance, so it is detached here to stop it
        // calling a destroyed navigator.
        viewModel?.attach(null)
        super.onDestroy()
    }

    companion object {
        private const val YEAR = "year"

        fun forYear(year: Int): NotesPageFragment {
            val fragment = NotesPageFragment()
            fragment.arguments = Bundle().apply { putInt(YEAR, year) }
            return fragment
        }
    }
}
