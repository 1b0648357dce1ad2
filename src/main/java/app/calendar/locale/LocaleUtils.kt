/*
 * Lets this package use util.LocaleUtils under the name LocaleUtils.
 */
package app.calendar.locale

typealias LocaleUtils = util.LocaleUtils
