package accounts

import app.listener.ListenerAdapter

/** The device calendar account list; [listener] hears its rows' account and start events. */
class AccountListAdapter {
    @JvmField
    var listener: ListenerAdapter? = null
}
