package common

/** Hears a tap on a text item of a picker list: its position and text. */
interface TextItemListener {
    fun onPhotoPicked(position: Int, text: String)
}
