// Stands in for the minified material3 surface file class `androidx.compose.material3.h2_2`:
// `a` is material3's Surface (the non-clickable one), whose JVM name (Surface-T9BRK9s) Java cannot
// call. Colors and elevations are the JVM-level Long and Float values the decompiled Java passes.
@file:JvmName("h2_2")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** material3 Surface with the same parameters and defaults. */
@Composable
@JvmName("a")
fun a(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)
}
