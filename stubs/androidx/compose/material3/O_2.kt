// Stands in for the minified material3 `androidx.compose.material3.O_2` (ButtonDefaults), for the
// members whose JVM names Java cannot call: `a` buttonColors, `b` buttonElevation, `c`
// ContentPadding and `f` IconSize. Colors are JVM-level Longs and Dp values Floats, as the
// decompiled Java passes them.
@file:JvmName("O_2")

package androidx.compose.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** ButtonDefaults.ContentPadding. */
@JvmField
val c: PaddingValues = ButtonDefaults.ContentPadding

/** ButtonDefaults.IconSize, in dp. */
@JvmField
val f: Float = ButtonDefaults.IconSize.value

/** ButtonDefaults.buttonColors with the same parameters and defaults. */
@Composable
@JvmName("a")
fun a(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified
): ButtonColors =
    ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/**
 * ButtonDefaults.buttonElevation given its default and pressed elevations; the focused, hovered
 * and disabled elevations keep ButtonDefaults' own defaults.
 */
@Composable
@JvmName("b")
fun b(defaultElevation: Dp, pressedElevation: Dp): ButtonElevation =
    ButtonDefaults.buttonElevation(defaultElevation = defaultElevation, pressedElevation = pressedElevation)
