package detailsdialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** A details list's host: a tapped row's title and value are shown in a dialog. */
class DetailsFragment : Fragment() {
    fun showDetails(title: String?, value: String?, listener: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(value)
            .setPositiveButton(android.R.string.ok, listener).show()
    }
}
