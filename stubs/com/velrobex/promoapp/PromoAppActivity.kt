// Stand-in for the maker's promotion library (com.velrobex.promoapp: the list of the maker's other
// apps, read from its server): a screen that names the list; there is no app list here.
package com.velrobex.promoapp

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class PromoAppActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "More apps" })
    }
}
