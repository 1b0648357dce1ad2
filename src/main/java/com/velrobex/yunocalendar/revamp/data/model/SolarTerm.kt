package com.velrobex.yunocalendar.revamp.data.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One of the 24 solar terms of a year: its day ([dateText] yyyyMMdd), its key (such as
 * "risshun") and its name in each language. An entry with an empty key is a month header.
 */
data class SolarTerm(
    val dateText: String = "",
    val englishTitle: String = "",
    val japaneseTitle: String = "",
    val key: String = "",
    val koreanTitle: String = "",
    val vietnameseTitle: String = "",
    val simplifiedChineseTitle: String = "",
    val traditionalChineseTitle: String = "",
) {
    /** The day of the term. */
    val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateText)?.let { calendar.time = it }
            return calendar
        }

    /** The name in the given language ("en", "ja", "ko", "vi", "zh-CN"/"zh", "zh-TW"/"zh-HK"). */
    fun titleFor(languageCode: String): String {
        val code = languageCode.lowercase(Locale.US)
        val title = when {
            code.startsWith("ja") -> japaneseTitle
            code.startsWith("ko") -> koreanTitle
            code.startsWith("vi") -> vietnameseTitle
            code.startsWith("zh-tw") || code.startsWith("zh-hk") || code.contains("hant") -> traditionalChineseTitle
            code.startsWith("zh") -> simplifiedChineseTitle
            else -> englishTitle
        }
        return title.ifEmpty { englishTitle }
    }
}
