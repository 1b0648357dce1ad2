package app.billing.flow

typealias ActivityState = base.BaseViewModel<*>
