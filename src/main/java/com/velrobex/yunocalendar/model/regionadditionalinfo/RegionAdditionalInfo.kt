package com.velrobex.yunocalendar.model.regionadditionalinfo

import com.google.gson.Gson

/** Extra places of a region (such as states and their time zones) the user can pick from. */
data class RegionAdditionalInfo(
    val name: String = "",
    val regions: ArrayList<RegionInfo> = ArrayList(),
) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): RegionAdditionalInfo? =
            if (json.isNullOrBlank()) null else Gson().fromJson(json, RegionAdditionalInfo::class.java)
    }
}
