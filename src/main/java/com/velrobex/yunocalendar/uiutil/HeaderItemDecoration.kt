package com.velrobex.yunocalendar.uiutil

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import notelist.NotesAdapter

/** Leaves a gap above each month header of a notes list but the first. */
class HeaderItemDecoration(private val adapter: NotesAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && adapter.isHeader(position)) {
            outRect.top = (16 * view.resources.displayMetrics.density).toInt()
        }
    }
}
