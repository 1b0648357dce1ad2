package photoviewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.velrobex.yunocalendar.model.GalleryItem

/**
 * Opens the photo viewer on [items] at [position]. No screen of the app shows photos, so the
 * picture at [position] opens in the device's viewer; the three display flags have nothing to set there.
 */
object PhotoViewPagerCompanion {
    @JvmStatic
    fun start(activity: Activity, items: List<GalleryItem>, position: Int, showTitle: Boolean, showIndicator: Boolean, zoomable: Boolean) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(items[position].imageUrl)))
    }
}
