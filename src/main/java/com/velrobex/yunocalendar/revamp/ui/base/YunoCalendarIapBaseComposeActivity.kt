/*
 * Names BaseIapAdsComposeActivity with any view model type for this package.
 */
package com.velrobex.yunocalendar.revamp.ui.base

typealias YunoCalendarIapBaseComposeActivity = com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity<*>
