package common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.ScreenDialogs

/**
 * The base of the layout (data-binding) fragments: inflates [layoutId] into a plain binding
 * holding the root view with the view model as its variable, and shows errors and loading over
 * the host screen.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    /** The fragment's view model. */
    abstract val viewModel: VM

    /** The layout of the fragment. */
    abstract val layoutId: Int

    /** The binding variable that holds the view model. */
    open val bindingVariable: Int
        get() = 0

    var mViewDataBinding: ViewDataBinding? = null
        private set

    private var dialogs: ScreenDialogs? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(layoutId, container, false)
        val binding = ViewDataBinding(root)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setVariable(bindingVariable, viewModel)
        binding.executePendingBindings()
        mViewDataBinding = binding
        dialogs = ScreenDialogs(requireActivity())
        return root
    }

    override fun onDestroyView() {
        dialogs?.dismissAll()
        dialogs = null
        mViewDataBinding = null
        super.onDestroyView()
    }

    fun showLoading() {
        dialogs?.showLoading()
    }

    fun hideLoading() {
        dialogs?.hideLoading()
    }

    open fun onError(e: Throwable) = onError(e, null)

    open fun onError(e: Throwable, listener: DialogInterface.OnClickListener?) {
        dialogs?.showError(e, listener)
    }

    fun showErrorDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        dialogs?.showAlert(title ?: getString(R.string.error_title), message, listener)
    }
}
