package category

import com.velrobex.yunocalendar.revamp.data.remote.model.Category

/** Names of discovery categories. */
object CategoryNames {
    /** The category's name in [languageCode], else in English, else its first name. */
    @JvmStatic
    fun getLocalizedName(category: Category, languageCode: String): String {
        val language = languageCode.substringBefore('-').substringBefore('_')
        return (
            category.labels.firstOrNull { it.languageCode.equals(languageCode, ignoreCase = true) }
                ?: category.labels.firstOrNull { it.languageCode.equals(language, ignoreCase = true) }
                ?: category.labels.firstOrNull { it.languageCode == "en" }
                ?: category.labels.firstOrNull()
            )?.title.orEmpty()
    }
}
