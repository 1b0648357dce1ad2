// Stands in for the minified material3 navigation-drawer file class `androidx.compose.material3.v1_2`:
// `c` is material3's ModalNavigationDrawer, whose JVM name (ModalNavigationDrawer-FHprtrg) Java
// cannot call. The scrim color is the JVM-level Long value the decompiled Java passes.
@file:JvmName("v1_2")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** material3 ModalNavigationDrawer with the same parameters and defaults. */
@Composable
@JvmName("c")
fun c(
    drawerContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    gesturesEnabled: Boolean = true,
    scrimColor: Color = DrawerDefaults.scrimColor,
    content: @Composable () -> Unit
) {
    ModalNavigationDrawer(drawerContent, modifier, drawerState, gesturesEnabled, scrimColor, content)
}
