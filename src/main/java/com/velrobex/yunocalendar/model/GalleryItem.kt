package com.velrobex.yunocalendar.model

/** A picture of the photo viewer and its caption. */
data class GalleryItem(
    val title: String = "",
    val imageUrl: String = "",
)
