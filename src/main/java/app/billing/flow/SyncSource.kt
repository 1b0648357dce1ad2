package app.billing.flow

typealias SyncSource = base.BaseViewModel<Any>
