/*
 * A category with its titles per language and its subcategories.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model

class Category(
    val id: Int = 0,
    val labels: List<Label> = emptyList(),
    val subcategories: List<Subcategory> = emptyList(),
)

/**
 * A title in one language.
 */
class Label(
    val languageCode: String? = null,
    val title: String = "",
)

/**
 * A subcategory: an id and its titles per language.
 */
class Subcategory(
    val id: Int = 0,
    val labels: List<Label> = emptyList(),
)
