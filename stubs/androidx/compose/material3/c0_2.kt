// Stands in for the minified material3 `androidx.compose.material3.c0_2` (ColorScheme), whose
// color getters (getPrimary-0d7_KjU, ...) Java cannot call: `a` reads primary and `b` onPrimary,
// as JVM-level Long color values.
@file:JvmName("c0_2")

package androidx.compose.material3

import androidx.compose.ui.graphics.Color

/** The scheme's primary color. */
@JvmName("a")
fun a(colorScheme: ColorScheme): Color = colorScheme.primary

/** The scheme's onPrimary color. */
@JvmName("b")
fun b(colorScheme: ColorScheme): Color = colorScheme.onPrimary
