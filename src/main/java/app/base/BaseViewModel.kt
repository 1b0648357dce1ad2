package app.base

typealias BaseViewModel<N> = base.BaseViewModel<N>
