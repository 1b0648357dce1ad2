// Stands in for the minified ui-graphics `s0.u_2` (Color, boxed by the decompiled Java as
// `new u_2(value)`): Color's box-impl has a JVM name Java cannot call. `box` returns the boxed
// Color of the JVM-level Long the Java holds.
@file:JvmName("u_2")

package s0

import androidx.compose.ui.graphics.Color

/** The Color whose packed value is [value], boxed as the Java uses it. */
@JvmName("box")
fun box(value: Long): Color? = Color(value.toULong())
