package com.velrobex.yunocalendar.revamp.data.remote.model

class Discovery(
    val id: Int = 0,
    val webUrl: String? = null,
)
