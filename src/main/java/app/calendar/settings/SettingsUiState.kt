package app.calendar.settings

import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.eventbus.SettingsScreenAdsButtonUiValues
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile

/** What the settings screen shows of the account: the profile, the signed-in user, the ads buttons and the subscription. */
data class SettingsUiState(
    val profile: UserProfile?,
    val user: YunoUser?,
    val adsButtons: SettingsScreenAdsButtonUiValues?,
    val subscription: Pair<*, *>?,
)
