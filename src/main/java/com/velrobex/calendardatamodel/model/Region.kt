package com.velrobex.calendardatamodel.model

/** A region of the calendar data: [id] is its key ("JP"), [names] its name in each language. */
data class Region(val id: String = "", val names: List<Label> = emptyList())
