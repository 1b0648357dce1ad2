/*
 * Searches the discoveries for a query and returns the matching items sorted with the article
 * comparator, or an empty list when nothing matches.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import java.util.Locale

suspend fun CalendarRepository.filterDiscoveries(query: String): List<DiscoverySimplified> {
    // Requests discoveries without forcing an update and takes the list from the third element of
    // the response data.
    val response = loadDiscoveries(forceUpdate = false)
    val items = discoveriesOrEmpty(response.data?.third)
    val matched = mutableListOf<DiscoverySimplified>()
    // Each item is added at most once, because the else-if chain stops at the first field that
    // contains the query: title, subtitle, category labels, subcategory labels, city, then tags.
    // Item text is lowercased with the default locale but the query is not, so callers must pass
    // it lowercased to match case-insensitively.
    items.forEach { item ->
        if (item.title.lowercase(Locale.getDefault()).contains(query)) {
            matched.add(item)
        } else if (item.subtitle.lowercase(Locale.getDefault()).contains(query)) {
            matched.add(item)
        } else if (item.category.labels.any { it.title.lowercase(Locale.getDefault()).contains(query) }) {
            matched.add(item)
        } else if (item.category.subcategories.any { sub -> sub.labels.any { it.title.lowercase(Locale.getDefault()).contains(query) } }) {
            matched.add(item)
        } else if (item.cityName?.lowercase(Locale.getDefault())?.contains(query) == true) {
            matched.add(item)
        } else if (item.tagList?.any { it.lowercase(Locale.getDefault()).contains(query) } == true) {
            matched.add(item)
        }
    }
    return if (matched.isNotEmpty()) {
        matched.sortedWith(Helper.ArticleComparator())
    } else {
        matched
    }
}
