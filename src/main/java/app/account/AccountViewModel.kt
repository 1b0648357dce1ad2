/*
 * Alias for the revamp account view model; AccountSupport's extension functions attach to this
 * type.
 */
package app.account

typealias AccountViewModel = com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
