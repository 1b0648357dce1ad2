/*
 * Gives the birthday package the birthdayui screen state and navigator under local names.
 */
package birthday

typealias BirthdayUiState = birthdayui.BirthdayUiState

typealias BirthdayView = birthdayui.BirthdayNavigator
