// Stands in for the minified ui-text `p2.e_2` (TextAlign, boxed by the decompiled Java as
// `new e_2(value)`): TextAlign's constructor is internal and its box-impl has a JVM name Java
// cannot call. `box` returns the TextAlign with that raw value (TextAlign's own constants:
// Left 1, Right 2, Center 3, Justify 4, Start 5, End 6).
@file:JvmName("e_2")

package p2

import androidx.compose.ui.text.style.TextAlign

/** The TextAlign whose raw value is [value], boxed as the Java uses it. */
@JvmName("box")
fun box(value: Int): TextAlign? = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
