package tabs

import androidx.annotation.StringRes
import com.velrobex.japancalendar.R

/** The tabs of the main screen's calendar page: the months, then the years. */
enum class HomeTab(@StringRes val title: Int) {
    MONTHS(R.string.tab_months),
    YEARS(R.string.tab_years)
}
