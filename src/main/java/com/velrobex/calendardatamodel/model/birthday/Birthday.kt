package com.velrobex.calendardatamodel.model.birthday

/** A birthday entry: the date key it falls on and its text. */
data class Birthday(val dateKey: String, val content: String)
