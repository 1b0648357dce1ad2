package com.velrobex.yunocalendar.revamp.data.remote.model

/** A picture of a discovery. */
class DiscoverImage(val url: String = "")
