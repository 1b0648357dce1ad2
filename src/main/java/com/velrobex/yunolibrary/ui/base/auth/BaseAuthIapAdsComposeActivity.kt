package com.velrobex.yunolibrary.ui.base.auth

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.velrobex.auth.YunoAuthClient
import com.velrobex.auth.YunoUser
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity

/** A Compose screen with ads, in-app purchases and sign-in (the main screen). */
abstract class BaseAuthIapAdsComposeActivity<VM : ViewModel> : BaseIapAdsComposeActivity<VM>() {

    /** The sign-in client. */
    var authClient: YunoAuthClient? = null
        private set

    /** The signed-in user as of the screen's last start or sign-in change, or null. */
    @JvmField
    var authUser: YunoUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        authClient = YunoAuthClient.getInstance(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        refreshAuthUser()
    }

    /** Reads the signed-in user from the sign-in client again. */
    fun refreshAuthUser() {
        authUser = authClient?.currentUser
    }
}
