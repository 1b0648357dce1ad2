// Stands in for the minified compose-material (M2) app-bar file class `m0.l_2`: `b` is
// TopAppBar(title, modifier, navigationIcon, actions, backgroundColor, contentColor, elevation),
// whose JVM name (TopAppBar-xWeB9-s) Java cannot call. Same parameters and defaults; the Compose
// compiler adds the composer, changed and default-mask ints the decompiled Java passes.
@file:JvmName("l_2")

package m0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** M2 TopAppBar with a title, with the same parameters and defaults. */
@Composable
@JvmName("b")
fun b(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    TopAppBar(title, modifier, navigationIcon, actions, backgroundColor, contentColor, elevation)
}
