/*
 * Gives the localeutils package the name LocaleUtils for util.LocaleUtils, nothing else.
 */
package localeutils

typealias LocaleUtils = util.LocaleUtils
