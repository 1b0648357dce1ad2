/*
 * Gives base.BaseViewModel the name BaseFlowViewModel in package yn, keeping its type parameter.
 */
package yn

typealias BaseFlowViewModel<N> = base.BaseViewModel<N>
