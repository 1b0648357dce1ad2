/*
 * The data of one reply listing discoveries: the listed discoveries, all categories and the
 * featured sections, each list empty when not given.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.discover

import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery

class GetAllDiscoverApiResponseData(
    val discoveries: List<DiscoverySimplified> = emptyList(),
    val categories: List<Category> = emptyList(),
    val featuredDiscoveries: List<FeaturedDiscovery> = emptyList(),
)
