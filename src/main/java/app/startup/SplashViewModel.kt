package app.startup

/** The splash screen's view model under the name the start-up steps use. */
typealias SplashViewModel = com.velrobex.yunocalendar.revamp.ui.splash.SplashViewModel
