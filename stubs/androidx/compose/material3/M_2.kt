// Stands in for the minified material3 badge file class `androidx.compose.material3.M_2`:
// `a` is material3's Badge, whose JVM name (Badge-eopBjH0) Java cannot call. Colors are the
// JVM-level Long values the decompiled Java passes. (BadgedBox, its `b`, Java calls directly as
// BadgeKt.BadgedBox.)
@file:JvmName("M_2")

package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** material3 Badge with the same parameters and defaults. */
@Composable
@JvmName("a")
fun a(
    modifier: Modifier = Modifier,
    containerColor: Color = BadgeDefaults.containerColor,
    contentColor: Color = contentColorFor(containerColor),
    content: @Composable (RowScope.() -> Unit)? = null
) {
    Badge(modifier, containerColor, contentColor, content)
}
