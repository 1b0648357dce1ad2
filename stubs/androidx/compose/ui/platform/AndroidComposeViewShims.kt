// Stands in for compose-ui's AndroidComposeView members that the decompiled dispatch cases call under
// minified names (DispatchLambda 18, InteractiveActionLambda 10 and 11): AndroidComposeView and the
// focus interop helpers are internal to compose-ui (javac cannot read the class file, Kotlin cannot
// name it), so each function takes the view as a View and calls the real member; where that member
// is private (onFetchFocusRect), it does the same work through the real members it calls.
@file:JvmName("AndroidComposeViewShims")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.platform

import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.calculateBoundingRect
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection
import androidx.compose.ui.geometry.Rect

/** AndroidComposeView.onFetchFocusRect (minified `B`): the owner's focus rect, else the focused child's bounds. */
@JvmName("B")
fun B(view: View): Rect? =
    if (view.isFocused) (view as AndroidComposeView).focusOwner.getFocusRect()
    else view.findFocus()?.calculateBoundingRect()

/** AndroidComposeView.registerOnEndApplyChangesListener: adds the callback once to the end-of-changes list. */
fun registerOnEndApplyChangesListener(view: View, listener: () -> Unit) {
    (view as AndroidComposeView).registerOnEndApplyChangesListener(listener)
}

/** compose-ui's toAndroidFocusDirection (minified `q0.d_2.J`): View.FOCUS_* for a focus direction, null for Enter/Exit. */
fun toAndroidFocusDirection(direction: FocusDirection): Int? =
    direction.toAndroidFocusDirection()

/** compose-ui's requestInteropFocus (minified `q0.d_2.E`): moves Android focus into the view. */
fun requestInteropFocus(view: View, direction: Int?, rect: android.graphics.Rect?): Boolean =
    view.requestInteropFocus(direction, rect)
