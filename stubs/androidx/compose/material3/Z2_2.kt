// Stands in for the minified material3 `androidx.compose.material3.Z2_2` (TopAppBarColors) for the
// colors the decompiled Java reads as fields `c`, `d` and `e`, whose getters have JVM names Java
// cannot call. Each color is the JVM-level Long the Java reads.
@file:JvmName("Z2_2")
@file:OptIn(ExperimentalMaterial3Api::class)

package androidx.compose.material3

import androidx.compose.ui.graphics.Color

/** TopAppBarColors.navigationIconContentColor. */
@JvmName("c")
fun c(colors: TopAppBarColors): Color = colors.navigationIconContentColor

/** TopAppBarColors.titleContentColor. */
@JvmName("d")
fun d(colors: TopAppBarColors): Color = colors.titleContentColor

/** TopAppBarColors.actionIconContentColor. */
@JvmName("e")
fun e(colors: TopAppBarColors): Color = colors.actionIconContentColor
