// Stands in for foundation's TextFieldKeyInput.process, which InteractiveActionLambda's scope 12 (the
// minified `N.s0_2`, a text field's key handler) runs: TextFieldKeyInput is internal to foundation and
// its dead-key combiner, key mapping, value callback and command context are private, so the scope
// hands the key event to the real member.
@file:JvmName("TextFieldKeyInputShims")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text

import androidx.compose.ui.input.key.KeyEvent

/** TextFieldKeyInput.process(event): types, edits or moves by the key; true when the field handled it. */
fun processKeyInput(input: Any, event: KeyEvent): Boolean = (input as TextFieldKeyInput).process(event)
