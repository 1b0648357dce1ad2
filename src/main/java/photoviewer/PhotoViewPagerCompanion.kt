package photoviewer

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity

/** Opens the photo viewer on [items] at [position], with or without the titles, the page number and zoom. */
object PhotoViewPagerCompanion {
    @JvmStatic
    fun start(activity: Activity, items: List<GalleryItem>, position: Int, showTitle: Boolean, showIndicator: Boolean, zoomable: Boolean) {
        activity.startActivity(Intent(activity, PhotoViewPagerActivity::class.java)
            .putExtra("gallery_items", Gson().toJson(items)).putExtra("position", position)
            .putExtra("show_title", showTitle).putExtra("show_indicator", showIndicator).putExtra("zoomable", zoomable))
    }
}
