package com.velrobex.calendardatamodel.model.zodiac

/** A Chinese zodiac sign (such as "Snake"). */
data class ChineseZodiac(val zodiacName: String = "", val year: Int = 0)

/** The zodiac signs that fall in one month ([month] 1-based). */
data class ChineseZodiacMonth(
    val year: Int = 0,
    val month: Int = 0,
    val chineseZodiacs: List<ChineseZodiac> = emptyList(),
)
