package app.billing.flow

typealias BaseFlowViewModel = base.BaseViewModel<Any>
