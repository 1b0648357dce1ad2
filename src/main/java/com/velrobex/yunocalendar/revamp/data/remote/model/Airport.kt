/*
 * A serializable airport entry: code, IATA code and name, each optional.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
class Airport(
    val code: String? = null,
    val iata: String? = null,
    val name: String? = null,
)
