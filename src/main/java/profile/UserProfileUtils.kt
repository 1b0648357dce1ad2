/*
 * Lets code in package profile use birthday.BirthdayUtils under the name UserProfileUtils.
 */
package profile

typealias UserProfileUtils = birthday.BirthdayUtils
