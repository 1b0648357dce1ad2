// Stands in for the minified compose-material (M2) colors file class `m0.g0_2`: `c` is
// darkColors and `e` is lightColors, whose JVM names (darkColors-2qZNXz8, lightColors-2qZNXz8)
// Java cannot call. They take what the decompiled Java passes: the twelve colors as packed longs
// and the default mask (bit i set: parameter i takes the builder's own default, as in the
// library's $default form).
@file:JvmName("g0_2")

package m0

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

private fun pick(defaults: Int, bit: Int, value: Long, default: Color): Color =
    if (defaults and (1 shl bit) != 0) default else Color(value.toULong())

/** darkColors(primary, ..., onError) with the default mask; secondaryVariant defaults to secondary. */
fun c(
    primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long,
    background: Long, surface: Long, error: Long, onPrimary: Long, onSecondary: Long,
    onBackground: Long, onSurface: Long, onError: Long, defaults: Int
): Colors {
    val d = darkColors()
    val s = pick(defaults, 2, secondary, d.secondary)
    return darkColors(
        pick(defaults, 0, primary, d.primary), pick(defaults, 1, primaryVariant, d.primaryVariant),
        s, pick(defaults, 3, secondaryVariant, s), pick(defaults, 4, background, d.background),
        pick(defaults, 5, surface, d.surface), pick(defaults, 6, error, d.error),
        pick(defaults, 7, onPrimary, d.onPrimary), pick(defaults, 8, onSecondary, d.onSecondary),
        pick(defaults, 9, onBackground, d.onBackground), pick(defaults, 10, onSurface, d.onSurface),
        pick(defaults, 11, onError, d.onError)
    )
}

/** lightColors(primary, ..., onError) with the default mask. */
fun e(
    primary: Long, primaryVariant: Long, secondary: Long, secondaryVariant: Long,
    background: Long, surface: Long, error: Long, onPrimary: Long, onSecondary: Long,
    onBackground: Long, onSurface: Long, onError: Long, defaults: Int
): Colors {
    val d = lightColors()
    return lightColors(
        pick(defaults, 0, primary, d.primary), pick(defaults, 1, primaryVariant, d.primaryVariant),
        pick(defaults, 2, secondary, d.secondary), pick(defaults, 3, secondaryVariant, d.secondaryVariant),
        pick(defaults, 4, background, d.background), pick(defaults, 5, surface, d.surface),
        pick(defaults, 6, error, d.error), pick(defaults, 7, onPrimary, d.onPrimary),
        pick(defaults, 8, onSecondary, d.onSecondary), pick(defaults, 9, onBackground, d.onBackground),
        pick(defaults, 10, onSurface, d.onSurface), pick(defaults, 11, onError, d.onError)
    )
}
