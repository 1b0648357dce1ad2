/*
 * Makes dateutil.DateFormatter reachable as DateFormatter from the util package.
 */
package util

typealias DateFormatter = dateutil.DateFormatter
