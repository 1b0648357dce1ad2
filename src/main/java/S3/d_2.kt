// The month controls' arrow button under the minified name the decompiled Java calls (S3.d_2.i).
@file:JvmName("d_2")

package S3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * [icon] with [text] beside it when given; Rtl [layoutDirection] puts the icon after the text.
 * A click runs [onClick] unless [disabled].
 */
@Composable
@JvmName("i")
fun i(
    modifier: Modifier,
    disabled: Boolean = false,
    layoutDirection: LayoutDirection? = null,
    icon: ImageVector,
    text: String?,
    contentDescription: String?,
    textStyle: TextStyle? = null,
    iconSize: Dp? = null,
    shape: Shape? = null,
    padding: PaddingValues? = null,
    tint: Color = Color.Unspecified,
    onClick: () -> Unit
) {
    // A specified tint wins; otherwise the ambient LocalContentColor is read, and this one color
    // goes to the icon and to whichever text line runs, so they always match.
    val color = if (tint.isSpecified) tint else LocalContentColor.current
    // Clip comes before clickable, so the click indication is drawn within the shape (CircleShape
    // when null); padding comes after, so it sits inside the click area, 4.dp on every side by
    // default. A disabled button still draws in the same color.
    Row(
        modifier.clip(shape ?: CircleShape).clickable(enabled = !disabled, onClick = onClick).padding(padding ?: PaddingValues(4.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This test and the one after the icon are exact opposites, so a non-null text is drawn
        // exactly once; a null layoutDirection counts as not Rtl and puts the text after the icon.
        if (text != null && layoutDirection == LayoutDirection.Rtl) Text(text, color = color, style = textStyle ?: LocalTextStyle.current)
        // The icon is 24.dp square when iconSize is null.
        Icon(icon, contentDescription, Modifier.size(iconSize ?: 24.dp), tint = color)
        if (text != null && layoutDirection != LayoutDirection.Rtl) Text(text, color = color, style = textStyle ?: LocalTextStyle.current)
    }
}
