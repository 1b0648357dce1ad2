@file:JvmName("CommonKt")

package app.calendar.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/** The calendar's time as [pattern] (in the device locale). */
fun format(calendar: Calendar, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)

/**
 * One line of [text] (up to [maxLines]) whose font size starts at the spec's largest and steps down
 * until it fits, not below the smallest. Sizes are packed TextUnit values in sp.
 */
@androidx.compose.runtime.Composable
@JvmName("AutoSizeText")
fun AutoSizeText(
    modifier: androidx.compose.ui.Modifier? = null,
    text: String,
    autoSize: app.calendar.textsize.AutoSizeSpec,
    color: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified,
    fontStyle: androidx.compose.ui.text.font.FontStyle? = null,
    fontWeight: androidx.compose.ui.text.font.FontWeight? = null,
    fontFamily: androidx.compose.ui.text.font.FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: androidx.compose.ui.text.style.TextDecoration? = null,
    textAlign: androidx.compose.ui.text.style.TextAlign? = null,
    lineHeight: Long = 0L,
    overflow: Int = 0,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    style: androidx.compose.ui.text.TextStyle? = null,
) {
    fun sp(packed: Long) = java.lang.Float.intBitsToFloat(packed.toInt())
    var size by androidx.compose.runtime.remember(text) { androidx.compose.runtime.mutableFloatStateOf(sp(autoSize.max)) }
    androidx.compose.material3.Text(
        text, modifier ?: androidx.compose.ui.Modifier, color,
        fontSize = androidx.compose.ui.unit.TextUnit(size, androidx.compose.ui.unit.TextUnitType.Sp),
        fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily, textDecoration = textDecoration,
        textAlign = textAlign, softWrap = softWrap, maxLines = maxLines,
        style = style ?: androidx.compose.material3.LocalTextStyle.current,
        onTextLayout = { if (it.hasVisualOverflow && size - sp(autoSize.step) >= sp(autoSize.min)) size -= sp(autoSize.step) },
    )
}
