/*
 * AccountPresenter names the same class as AccountViewModel, the revamp account view model.
 */
package app.account

typealias AccountPresenter = com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
