package com.velrobex.yunocalendar.eventbus

/** How the settings screen shows its remove-ads, restore and referral buttons. */
class SettingsScreenAdsButtonUiValues {
    var removeAdsButtonTitle: String = ""
    var isRemoveAdsButtonEnabled: Boolean = true
    var isRestoreAdsButtonVisible: Boolean = true
    var isReferralButtonVisible: Boolean = false
}
