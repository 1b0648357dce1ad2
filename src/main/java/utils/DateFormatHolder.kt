/*
 * Gives util.LocaleUtils, which holds the shared locale and pattern, the name DateFormatHolder.
 */
package utils

typealias DateFormatHolder = util.LocaleUtils
