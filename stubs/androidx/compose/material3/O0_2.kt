// Stands in for the minified material3 `androidx.compose.material3.O0_2` (TopAppBarDefaults) for
// `y`: topAppBarColors given only its container color, which Java cannot call (JVM name
// topAppBarColors-zjMxDiM). The color is the JVM-level Long the decompiled Java passes.
@file:JvmName("O0_2")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** TopAppBarDefaults.topAppBarColors(containerColor); the other colors keep their defaults. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("y")
fun y(containerColor: Color): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(containerColor = containerColor)
