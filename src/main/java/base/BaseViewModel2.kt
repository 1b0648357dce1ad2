/*
 * BaseViewModel2 is base.BaseViewModel under another name, with N unchanged.
 */
package base

typealias BaseViewModel2<N> = base.BaseViewModel<N>
