package menu

import androidx.annotation.StringRes
import com.velrobex.japancalendar.R

/**
 * The drawer's entries. Main2ViewModel.onMenuItemClick dispatches on the ordinal, so the order is
 * fixed: 0 share … 10 the 2048 game, 11 and 12 have no action there, 13 settings.
 */
enum class DrawerMenuItem(@StringRes val title: Int) {
    SHARE(R.string.drawer_share),
    ACCOUNT(R.string.drawer_account),
    ALMANAC(R.string.drawer_almanac),
    SOLAR_TERMS(R.string.drawer_solar_terms),
    NOTES(R.string.drawer_notes),
    REGION(R.string.drawer_region),
    FLIGHT_SEARCH(R.string.drawer_flight_search),
    CALCULATE_DURATION(R.string.drawer_calculate_duration),
    DATE_CONVERSION(R.string.drawer_date_conversion),
    MORE_APPS(R.string.drawer_more_apps),
    GAME_2048(R.string.drawer_game_2048),
    REMOVE_ADS(R.string.drawer_remove_ads),
    RESTORE_PURCHASE(R.string.drawer_restore_purchase),
    SETTINGS(R.string.drawer_settings)
}
