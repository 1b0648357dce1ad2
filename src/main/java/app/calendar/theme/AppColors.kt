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
    /** A text button's label colour (the packed Color value), from the holiday screen's button colour. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun textButtonColor(composer: Composer): Long =
        Color(ContextCompat.getColor(composer.consume(LocalContext), com.velrobex.japancalendar.R.color.holiday_button_text)).value.toLong()
}
