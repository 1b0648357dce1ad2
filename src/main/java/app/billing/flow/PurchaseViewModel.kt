package app.billing.flow

typealias PurchaseViewModel = app.calendar.loaders.ReminderViewModel
