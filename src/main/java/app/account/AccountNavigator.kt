/*
 * Alias that exposes the revamp account screen's navigator in the app.account package.
 */
package app.account

typealias AccountNavigator = com.velrobex.yunocalendar.revamp.ui.account.AccountNavigator
