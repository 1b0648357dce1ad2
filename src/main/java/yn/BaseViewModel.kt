/*
 * Gives base.BaseViewModel the same name in package yn, keeping its type parameter.
 */
package yn

typealias BaseViewModel<N> = base.BaseViewModel<N>
