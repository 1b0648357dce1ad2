/*
 * Reads a JSON array of gallery items and display flags from the starting intent and shows them in
 * a ViewPager2, one page per item. onCreate decodes the extras, installs PhotoAdapter, registers a
 * page callback that rewrites the indicator text from the position and item count, then jumps to
 * the requested page. PhotoAdapter inflates a plain view holder per page and loads each picture
 * with Glide. When zoom is allowed, it also attaches a pinch detector that scales the image.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunolibrary.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.PhotoViewPagerBinding

/**
 * Shows the pictures handed over by PhotoViewPagerCompanion.start, one a page, from the picked one:
 * each page its picture and, with "show_title", its title; with "show_indicator" the page number.
 */
@AndroidEntryPoint
class PhotoViewPagerActivity : BaseActivity<PhotoViewPagerBinding, PhotoViewPagerViewModel>(), PhotoViewPagerView {
    override val C_TAG = "PhotoViewPagerActivity"

    override val layoutId: Int = R.layout.activity_photo_view_pager

    override val viewModel: PhotoViewPagerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra makes Gson return null, so the elvis falls back to an empty array and
        // the pager shows no pages.
        val items = Gson().fromJson(intent.getStringExtra("gallery_items"), Array<GalleryItem>::class.java) ?: emptyArray()
        val showTitle = intent.getBooleanExtra("show_title", true)
        val zoomable = intent.getBooleanExtra("zoomable", true)
        val pager = mViewDataBinding.photoPager
        pager.adapter = PhotoAdapter(items, showTitle, zoomable)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only this callback fills the indicator, and the position is 0-based: page index
                // 2 of 5 items is shown with 3 and 5.
                mViewDataBinding.textPhotoIndicator.text = getString(R.string.photo_viewer_indicator, position + 1, items.size)
            }
        })
        // Jumps without animation; ViewPager2 clamps the position into the item range, so 9 with 5
        // items lands on the last page.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
        // Hiding the indicator changes only its visibility; the callback keeps updating its text.
        mViewDataBinding.textPhotoIndicator.visibility = if (intent.getBooleanExtra("show_indicator", true)) View.VISIBLE else View.GONE
        trackScreenName("Photo View Pager Screen")
    }

    /** A page a picture: loaded from its imageUrl, pinch-zoomed when [zoomable]. */
    private class PhotoAdapter(val items: Array<GalleryItem>, val showTitle: Boolean, val zoomable: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_view_pager, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder keeps no view references, so both views are looked up on every bind; !!
            // fails at once if the layout lacks either id.
            val image = holder.itemView.findViewById<ImageView>(R.id.image_photo)!!
            val title = holder.itemView.findViewById<TextView>(R.id.text_photo_title)!!
            title.text = items[position].title
            title.visibility = if (showTitle) View.VISIBLE else View.GONE
            Glide.with(image).load(items[position].imageUrl).into(image)
            // Holders are recycled, so a page left zoomed would pass its scale on to the next
            // picture bound into it.
            image.scaleX = 1f
            image.scaleY = 1f
            if (zoomable) {
                val pinch = ScaleGestureDetector(image.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        // Each scale event multiplies the current scale and clamps it to 1x–4x: at
                        // 3.5 a factor of 1.5 gives 5.25, which is stored as 4.
                        image.scaleX = (image.scaleX * detector.scaleFactor).coerceIn(1f, 4f)
                        // Y follows X so the picture keeps its aspect ratio.
                        image.scaleY = image.scaleX
                        return true
                    }
                })
                // Each bind makes a new detector tied to this bind's image and replaces any
                // listener set by an earlier bind.
                image.setOnTouchListener { _, event -> pinch.onTouchEvent(event) }
            }
        }
    }

    companion object
}
