package app.base

typealias BaseViewModel<D, N> = base.BaseViewModel<N>
