/*
 * Makes theme.ThemeUtils, with its accent color and dark-theme check, reachable under the utils
 * package.
 */
package utils

typealias ThemeUtils = theme.ThemeUtils
