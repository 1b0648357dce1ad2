/*
 * Makes dateutil.DateFormatter available under the same name in this package.
 */
package dateformat

typealias DateFormatter = dateutil.DateFormatter
