package celldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

/** The details of a calendar cell as a dialog (the cell as JSON under "calendarCellData"). */
class CalendarCellDetailsDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CalendarCellDetailsFragment.detailsView(requireContext(), arguments, viewLifecycleOwner.lifecycleScope)
}
