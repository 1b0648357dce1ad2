/*
 * Gives dateutil's DateFormatter a name in the formatting package.
 */
package formatting

typealias DateFormatter = dateutil.DateFormatter
