// Stands in for the minified compose-material (M2) scaffold file class `m0.f3_2`: `a` is
// Scaffold(modifier, scaffoldState, topBar, ..., content), whose JVM name (Scaffold-27mzLpw) Java
// cannot call. Same parameters and defaults; the Compose compiler adds the composer, the two
// changed ints and the default mask the decompiled Java passes. (rememberScaffoldState, the file's
// other member the Java used, is called on ScaffoldKt itself.)
@file:JvmName("f3_2")

package m0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerDefaults
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** M2 Scaffold without window insets, with the same parameters and defaults. */
@Composable
@JvmName("a")
fun a(
    modifier: Modifier = Modifier,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it) },
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    isFloatingActionButtonDocked: Boolean = false,
    drawerContent: @Composable (ColumnScope.() -> Unit)? = null,
    drawerGesturesEnabled: Boolean = true,
    drawerShape: Shape = MaterialTheme.shapes.large,
    drawerElevation: Dp = DrawerDefaults.Elevation,
    drawerBackgroundColor: Color = MaterialTheme.colors.surface,
    drawerContentColor: Color = contentColorFor(drawerBackgroundColor),
    drawerScrimColor: Color = DrawerDefaults.scrimColor,
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = contentColorFor(backgroundColor),
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton,
        floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent,
        drawerGesturesEnabled, drawerShape, drawerElevation, drawerBackgroundColor,
        drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content
    )
}
