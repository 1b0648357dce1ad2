// Stands in for the minified foundation-layout `G.i0_2` (PaddingValues, built by the decompiled
// Java as `new i0_2(start, top, end, bottom)`): its constructor function PaddingValues(start, top,
// end, bottom) has a JVM name (PaddingValues-a9UjIt4) Java cannot call. Dp values are Floats.
@file:JvmName("i0_2")

package G

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/** PaddingValues(start, top, end, bottom). */
@JvmName("PaddingValues")
fun PaddingValues(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom)
