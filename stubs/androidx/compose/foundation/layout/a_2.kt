// Stands in for the minified foundation-layout `androidx.compose.foundation.layout.a_2` (PaddingKt)
// for the padding overloads whose JVM names Java cannot call: `o` is padding(start, top, end,
// bottom) and `m` padding(horizontal, vertical), each with the default mask the decompiled Java
// passes (a set bit uses that parameter's default, 0.dp), and `l` padding(horizontal, vertical)
// as another app version's Java calls it, without a mask. Dp values are Floats at the JVM level.
// (padding(PaddingValues), the `j`, Java calls directly as PaddingKt.padding.)
@file:JvmName("a_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Modifier.padding(start, top, end, bottom); mask bits 1, 2, 4, 8 default start, top, end, bottom. */
@JvmName("o")
fun o(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int): Modifier =
    modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start,
        top = if (mask and 2 != 0) 0.dp else top,
        end = if (mask and 4 != 0) 0.dp else end,
        bottom = if (mask and 8 != 0) 0.dp else bottom
    )

/** Modifier.padding(horizontal, vertical); mask bits 1, 2 default horizontal, vertical. */
@JvmName("m")
fun m(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int): Modifier =
    modifier.padding(
        horizontal = if (mask and 1 != 0) 0.dp else horizontal,
        vertical = if (mask and 2 != 0) 0.dp else vertical
    )

/** Modifier.padding(horizontal, vertical). */
@JvmName("l")
fun l(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)
