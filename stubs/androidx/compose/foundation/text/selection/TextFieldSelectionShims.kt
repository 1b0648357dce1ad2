// Stands in for foundation's text-field selection members that the decompiled set-selection action
// (CalendarScaffoldLambda's body 2) calls under minified names: TextFieldSelectionManager's
// selection mode is internal to foundation, and TextFieldValue's selection getter and constructor
// have JVM names Java cannot call. Selections are the packed Longs the Java holds.
@file:JvmName("TextFieldSelectionShims")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.selection

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** TextFieldSelectionManager.enterSelectionMode (minified `h`): handles and, if asked, the floating toolbar. */
fun enterSelectionMode(manager: Any, showFloatingToolbar: Boolean) {
    (manager as TextFieldSelectionManager).enterSelectionMode(showFloatingToolbar)
}

/** TextFieldSelectionManager.exitSelectionMode (minified `t(false)` then `r(HandleState.None)`). */
fun exitSelectionMode(manager: Any) {
    (manager as TextFieldSelectionManager).exitSelectionMode()
}

/** TextFieldValue.selection (minified field `b`). */
@JvmName("selection")
fun selection(value: TextFieldValue): TextRange = value.selection

/** TextFieldValue(text, selection) (minified `new A_2(text, selection, null)`). */
@JvmName("textFieldValue")
fun textFieldValue(text: AnnotatedString, selection: TextRange): TextFieldValue = TextFieldValue(text, selection)
