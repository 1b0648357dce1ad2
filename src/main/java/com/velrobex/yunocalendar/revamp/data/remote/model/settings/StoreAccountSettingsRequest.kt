package com.velrobex.yunocalendar.revamp.data.remote.model.settings

/**
 * settings is the JSON text of an AccountSettings.
 */
class StoreAccountSettingsRequest(
    val settings: String,
    val languageCode: String,
)
