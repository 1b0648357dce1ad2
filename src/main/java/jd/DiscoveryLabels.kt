package jd

import com.velrobex.yunocalendar.revamp.data.remote.model.Label
import com.velrobex.yunocalendar.revamp.data.remote.model.Subcategory

/** Whether the label is in [languageCode] (letter case aside); a null code matches no label. */
fun Label.isMatchedNullable(languageCode: String?): Boolean =
    languageCode != null && languageCode.equals(this.languageCode, ignoreCase = true)

/** The subcategories' first title in [languageCode], else in English, else an empty string. */
fun List<Subcategory>.fetchTitleByLanguageCode(languageCode: String): String {
    val labels = flatMap { it.labels }
    return (labels.firstOrNull { it.isMatchedNullable(languageCode) } ?: labels.firstOrNull { it.isMatchedNullable("en") })?.title ?: ""
}
