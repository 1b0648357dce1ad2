package app.billing.flow

typealias CalendarSyncTask = base.BaseViewModel<*>
