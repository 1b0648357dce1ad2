// Stands in for the minified material3 app-bar file class `androidx.compose.material3.J_2`: `b` is
// material3's TopAppBar in its form without expandedHeight, which Java cannot call (that overload
// is hidden and the current one has the JVM name TopAppBar-GHTll3U); `c` is the bar's private
// TopAppBarLayout (navigation icon, title, actions in one row), laid out here with public Compose
// calls. Colors are the JVM-level Longs the decompiled Java passes.
@file:JvmName("J_2")

package androidx.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/** material3 TopAppBar (title, modifier, navigationIcon, actions, windowInsets, colors, scrollBehavior). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("b")
fun b(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior
    )
}

/**
 * The top app bar's row: the navigation icon at the start and the actions at the end, each
 * vertically centred, and the title between them, placed by the two arrangements (Center centres
 * it in the bar without covering the icons, End puts it before the actions, else it starts after
 * the navigation icon). The row is [heightPx] high; a Bottom title keeps [titleBottomPadding]
 * below its baseline.
 */
@Composable
@JvmName("c")
fun c(
    modifier: Modifier,
    heightPx: Float,
    navigationIconContentColor: Color,
    titleContentColor: Color,
    actionIconContentColor: Color,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    titleAlpha: Float,
    titleVerticalArrangement: Arrangement.Vertical,
    titleHorizontalArrangement: Arrangement.Horizontal,
    titleBottomPadding: Int,
    hideTitleSemantics: Boolean,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit
) {
    Layout(
        content = {
            Box(Modifier.layoutId("navigationIcon").padding(start = 4.dp)) {
                CompositionLocalProvider(LocalContentColor provides navigationIconContentColor, content = navigationIcon)
            }
            val titleModifier = Modifier.layoutId("title").padding(horizontal = 4.dp)
            Box((if (hideTitleSemantics) titleModifier.clearAndSetSemantics {} else titleModifier).graphicsLayer(alpha = titleAlpha)) {
                ProvideTextStyle(titleTextStyle) {
                    CompositionLocalProvider(LocalContentColor provides titleContentColor, content = title)
                }
            }
            Box(Modifier.layoutId("actionIcons").padding(end = 4.dp)) {
                CompositionLocalProvider(LocalContentColor provides actionIconContentColor, content = actions)
            }
        },
        modifier = modifier
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0)
        val nav = measurables.first { it.layoutId == "navigationIcon" }.measure(loose)
        val act = measurables.first { it.layoutId == "actionIcons" }.measure(loose)
        val titleMax = if (constraints.hasBoundedWidth) max(0, constraints.maxWidth - nav.width - act.width) else constraints.maxWidth
        val titlePlaceable = measurables.first { it.layoutId == "title" }.measure(loose.copy(maxWidth = titleMax))
        val baseline = titlePlaceable[LastBaseline].let { if (it == AlignmentLine.Unspecified) 0 else it }
        val height = if (heightPx.isNaN()) 0 else heightPx.roundToInt()
        val width = constraints.maxWidth
        layout(width, height) {
            nav.placeRelative(0, (height - nav.height) / 2)
            val x = when (titleHorizontalArrangement) {
                Arrangement.Center -> ((width - titlePlaceable.width) / 2)
                    .coerceAtLeast(nav.width).coerceAtMost(max(nav.width, width - act.width - titlePlaceable.width))
                Arrangement.End -> width - titlePlaceable.width - act.width
                else -> max(12.dp.roundToPx(), nav.width)
            }
            val y = when (titleVerticalArrangement) {
                Arrangement.Center -> (height - titlePlaceable.height) / 2
                Arrangement.Bottom -> height - titlePlaceable.height -
                    if (titleBottomPadding == 0) 0 else max(0, titleBottomPadding - titlePlaceable.height + baseline)
                else -> 0
            }
            titlePlaceable.placeRelative(x, y)
            act.placeRelative(width - act.width, (height - act.height) / 2)
        }
    }
}
