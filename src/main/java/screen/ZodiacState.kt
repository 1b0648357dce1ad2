package screen

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac

/** The Chinese zodiac the user picked on the month grid, with the region it is shown for. */
data class ZodiacState(val zodiac: ChineseZodiac, val country: String, val isMalaysia: Boolean)
