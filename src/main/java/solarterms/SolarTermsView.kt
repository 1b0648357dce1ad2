package solarterms

import android.content.DialogInterface

/** The solar terms screen as its view model sees it. */
interface SolarTermsView {
    fun showError(e: Throwable, listener: DialogInterface.OnClickListener?)
}
