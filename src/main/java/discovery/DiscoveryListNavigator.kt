package discovery

import com.velrobex.yunocalendar.revamp.data.remote.model.Category

/** The discovery list screen as its view model sees it. */
interface DiscoveryListNavigator : PageLoader {
    /** The categories to list, each with its name in the app's language. */
    fun onCategoriesLoaded(categories: List<Pair<Category, String>>)
}
