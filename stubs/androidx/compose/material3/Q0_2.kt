// Stands in for the minified material3 `androidx.compose.material3.Q0_2` (MenuItemColors) for the
// colors the decompiled Java reads as fields `a` to `f`, whose getters have JVM names Java cannot
// call. Each color is the JVM-level Long the Java reads.
@file:JvmName("Q0_2")

package androidx.compose.material3

import androidx.compose.ui.graphics.Color

/** MenuItemColors.textColor. */
@JvmName("a")
fun a(colors: MenuItemColors): Color = colors.textColor

/** MenuItemColors.leadingIconColor. */
@JvmName("b")
fun b(colors: MenuItemColors): Color = colors.leadingIconColor

/** MenuItemColors.trailingIconColor. */
@JvmName("c")
fun c(colors: MenuItemColors): Color = colors.trailingIconColor

/** MenuItemColors.disabledTextColor. */
@JvmName("d")
fun d(colors: MenuItemColors): Color = colors.disabledTextColor

/** MenuItemColors.disabledLeadingIconColor. */
@JvmName("e")
fun e(colors: MenuItemColors): Color = colors.disabledLeadingIconColor

/** MenuItemColors.disabledTrailingIconColor. */
@JvmName("f")
fun f(colors: MenuItemColors): Color = colors.disabledTrailingIconColor
