/*
 * Lets this package refer to util.LocaleUtils under the same short name.
 */
package locale

typealias LocaleUtils = util.LocaleUtils
