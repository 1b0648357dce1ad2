/*
 * Names dateutil.DateFormatter DateFormatUtil for callers in the dateformat package.
 */
package dateformat

typealias DateFormatUtil = dateutil.DateFormatter
