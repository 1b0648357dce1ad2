package discovery

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity

/** Starts the discovery list: one [category], or all of them when it is null. */
object DiscoveryListCompanion {
    const val EXTRA_CATEGORY = "category"

    @JvmStatic
    fun start(activity: Activity, category: Category?) {
        val intent = Intent(activity, DiscoveryListActivity::class.java)
        if (category != null) intent.putExtra(EXTRA_CATEGORY, Gson().toJson(category))
        activity.startActivity(intent)
    }
}
