package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.model.Region

internal class RegionLabelTextMapper {
    // No label text is produced for any region.
    suspend fun map(region: Region?): String? {
        // The region is ignored, so callers must handle an absent label.
        return null
    }
}
