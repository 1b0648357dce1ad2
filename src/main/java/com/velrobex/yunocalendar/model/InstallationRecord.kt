package com.velrobex.yunocalendar.model

import kotlinx.serialization.Serializable

/**
 * The first installation of the app on this device: a random device id, when the app was first
 * opened (epoch millis) and the version code it was first opened with.
 */
@Serializable
data class InstallationRecord(
    val deviceId: String = "",
    val firstOpenDate: Long = 0L,
    val firstVersionNumber: Int = 0,
    val isFirstOpen: Boolean = false,
    val isMigrated: Boolean = false,
)
