// Stands in for the minified ui-text `T0.I_2` (TextStyle) for `a`, its copy with only the font
// size changed: TextStyle.copy has JVM names (copy-p1EtxEg, ...) Java cannot call. The font size
// is the JVM-level Long (TextUnit) the decompiled Java passes.
@file:JvmName("I_2")

package T0

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/** style.copy(fontSize = fontSize). */
@JvmName("a")
fun a(style: TextStyle, fontSize: TextUnit): TextStyle = style.copy(fontSize = fontSize)
