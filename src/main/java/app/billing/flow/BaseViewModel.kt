package app.billing.flow

typealias BaseViewModel = base.BaseViewModel<*>
