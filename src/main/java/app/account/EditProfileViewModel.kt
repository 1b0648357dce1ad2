/*
 * Another name for the revamp account view model, the same class as AccountViewModel.
 */
package app.account

typealias EditProfileViewModel = com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
