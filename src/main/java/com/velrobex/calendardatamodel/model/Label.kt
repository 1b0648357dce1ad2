package com.velrobex.calendardatamodel.model

/** A text in one language ([lang] is a language code such as "en" or "ja"). */
data class Label(val lang: String = "", val title: String = "")
