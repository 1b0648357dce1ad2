/*
 * Draws a bold section-header text across the full width, on the given background, with 16dp side
 * and 6dp vertical padding. The file's Java class is named StickyHeaderKt.
 */
@file:JvmName("StickyHeaderKt")

package app.calendar.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calendar.text.UiText

/** A list's section header: [text] in [textColor] on [background]. */
@Composable
@JvmName("StickyHeader")
fun StickyHeader(text: UiText, textColor: Color, background: Color) {
    // background comes before padding in the chain, so the colour also fills the padded area. The
    // text is resolved through the current Context.
    Text(
        text.asString(LocalContext.current),
        Modifier.fillMaxWidth().background(background).padding(horizontal = 16.dp, vertical = 6.dp),
        color = textColor,
        fontWeight = FontWeight.Bold,
    )
}
