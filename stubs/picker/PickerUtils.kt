// Stands in for the multipicker library's start of a pick (see filepicker/FilePicker.kt).
package picker

import filepicker.FilePicker

object PickerUtils {
    @JvmStatic
    fun startPicking(pickerManager: FilePicker.PickerManager, requestCode: Int) = pickerManager.pick(requestCode)
}
