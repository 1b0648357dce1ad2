package dialogs

import android.content.DialogInterface

/** Hears that one of the main screen's dialogs was closed. */
fun interface DialogDismissHandler : DialogInterface.OnDismissListener
