package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker

/** The region picker as its view model sees it. */
interface RegionAdditionalInfoRegionPickerView
