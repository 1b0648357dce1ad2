package com.velrobex.yunolibrary.ui.base.iap

import android.content.Context
import androidx.lifecycle.ViewModel
import app.calendar.loaders.isLoggedIn
import com.velrobex.auth.YunoAuthClient
import com.velrobex.auth.YunoUser
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import inventory.InventoryHelper

/**
 * A Compose screen with ads and in-app purchases: the remove-ads product, whether it is owned,
 * and the signed-in user that purchases are tied to.
 */
abstract class BaseIapAdsComposeActivity<VM : ViewModel> : BaseAdsComposeActivity<VM>() {

    /** Shown when the screen has nothing to list. */
    open val emptyTitle: String = ""
    open val emptyMessage: String = ""

    /** Whether the screen offers the referral entry. */
    open val showReferral: Boolean = false

    /** The product id of the remove-ads purchase. */
    open val removeAdsSku: String?
        get() = getString(R.string.remove_ads_sku)

    /** The signed-in user (signed in as the data manager's session says, with its profile's email and name), or null. */
    val user: YunoUser?
        get() {
            val repository = (application as App).graph.dataManagerProvider.get()
            return if (repository.isLoggedIn()) YunoUser(email = repository.userProfile?.email, name = repository.userProfile?.name) else null
        }

    fun isLoggedIn(context: Context): Boolean = YunoAuthClient.getInstance(context).isSignedIn()

    /** Whether the remove-ads product is owned. */
    fun isRemoveAdsPurchased(): Boolean {
        val sku = removeAdsSku ?: return false
        return InventoryHelper.getInstance().isPurchased(sku)
    }

    /** Lets go of the screen's billing resources (called as the screen is destroyed). */
    open fun releaseResources() {
    }
}
