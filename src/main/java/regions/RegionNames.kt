package regions

import com.velrobex.calendardatamodel.model.Region

/** The names of the calendar data's regions. */
object RegionNames {
    /** The region's name in [languageCode], else in English, else its key. */
    @JvmStatic
    fun getRegionNameForLanguageCode(region: Region, languageCode: String): String =
        (region.names.firstOrNull { it.lang == languageCode } ?: region.names.firstOrNull { it.lang == "en" })?.title ?: region.id
}
