package app.calendar.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.compose.ui.graphics.Color

/** The app's colours that the screens read inside a composition. */
object AppColors {
    /** A text button's label colour (the packed Color value), the colour at 0x7f0604b5 that the holiday button and the account texts share. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun textButtonColor(composer: Composer): Long =
        Color(ContextCompat.getColor(composer.consume(LocalContext), com.velrobex.japancalendar.R.color.account_text_color)).value.toLong()
}
