// Stands in for the minified material3 icon file class `androidx.compose.material3.w0_2`:
// `b` is material3's Icon(ImageVector, ...), whose JVM name (Icon-ww6aTOc) Java cannot call. The
// tint is the JVM-level Long the decompiled Java passes.
@file:JvmName("w0_2")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** material3 Icon(ImageVector) with the same parameters and defaults. */
@Composable
@JvmName("b")
fun b(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) {
    Icon(imageVector, contentDescription, modifier, tint)
}
