// Stand-in for the maker's 2048 game (com.velrobex.a2048, a separate product the drawer opens):
// a screen that names the game; there is no game here.
package com.velrobex.a2048.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class Play2048Activity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "2048" })
    }
}
