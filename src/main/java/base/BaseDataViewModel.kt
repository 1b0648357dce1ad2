/*
 * Another name for base.BaseViewModel; the type parameter N passes straight through.
 */
package base

typealias BaseDataViewModel<N> = base.BaseViewModel<N>
