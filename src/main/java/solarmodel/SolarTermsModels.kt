package solarmodel

/** The solar terms screen's view and view model under the names the screen imports. */
typealias SolarTermsView = solarterms.SolarTermsView
typealias SolarTermsViewModel = com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel
