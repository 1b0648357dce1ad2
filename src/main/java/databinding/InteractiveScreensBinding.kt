/*
 * Looks up the interactive screen's toolbar, pager, tabs and details frame. When an
 * InteractiveScreensViewModel is set, the details frame follows the model's showDetailsPane flag.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import com.google.android.material.tabs.TabLayout
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.FixedViewPager
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensViewModel

/**
 * The binding of the interactive screen's layout (activity_interactive_screens): its views, and
 * the details pane shown while the view model set on it says so.
 */
class InteractiveScreensBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val viewPager: FixedViewPager = root.findViewById(R.id.view_pager)!!
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)!!
    val frameLayoutDetails: FrameLayout = root.findViewById(R.id.frame_layout_details)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is InteractiveScreensViewModel) {
            // The frame is visible when the flag is true and GONE otherwise, so a hidden pane
            // takes no layout space.
            val show = { frameLayoutDetails.visibility = if (value.showDetailsPane.get()) View.VISIBLE else View.GONE }
            // This callback runs show on whichever thread changes the flag, with no posting to the
            // main thread as the shared follow helper does.
            value.showDetailsPane.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) = show()
            })
            // Applies the current value at once, since the callback fires only on later changes.
            show()
        }
        return super.setVariable(variableId, value)
    }
}
