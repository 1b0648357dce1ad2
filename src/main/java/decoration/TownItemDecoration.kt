package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import termlist.SolarTermsAdapter

/** Leaves a gap above each month header of the solar terms list but the first. */
class TownItemDecoration(private val adapter: SolarTermsAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && adapter.isHeader(position)) {
            outRect.top = (16 * view.resources.displayMetrics.density).toInt()
        }
    }
}
