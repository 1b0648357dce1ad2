// Stands in for a UI library's window-insets padding helper (its fields are not public in the served
// library): keeps the left, top and right insets that ListenerAdapter copies and pads the view by them.
package insetsui

import android.view.View

class InsetsPaddingHelper(private val view: View) {
    @JvmField var insetLeft = 0
    @JvmField var insetTop = 0
    @JvmField var insetRight = 0

    fun applyInsets() = view.setPadding(insetLeft, insetTop, insetRight, view.paddingBottom)
}
