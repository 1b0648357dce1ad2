/*
 * Another alias of util.LocaleUtils, so localization code can import it locally.
 */
package localization

typealias LocaleUtils = util.LocaleUtils
