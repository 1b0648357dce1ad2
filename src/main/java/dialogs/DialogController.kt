package dialogs

import dismissal.DismissListener

/** A dialog's controller; [listener] hears the dialog's dismissal. */
class DialogController(@JvmField val listener: DismissListener)
