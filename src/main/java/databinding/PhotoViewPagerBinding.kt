package databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerViewModel

/** The binding of the photo viewer's layout (activity_photo_view_pager): the pager, its page number and the view model's loading. */
class PhotoViewPagerBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val photoPager: ViewPager2 = root.findViewById<ViewPager2>(R.id.photo_pager)!!
    val textPhotoIndicator: TextView = root.findViewById<TextView>(R.id.text_photo_indicator)!!
    val progressPhoto: ProgressBar = root.findViewById<ProgressBar>(R.id.progress_photo)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is PhotoViewPagerViewModel) progressPhoto.showWhen(value.isLoading)
        return super.setVariable(variableId, value)
    }
}
