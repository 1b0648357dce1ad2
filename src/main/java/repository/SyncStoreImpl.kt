package repository

/** The name the sync steps give the device-calendar store. */
typealias SyncStoreImpl = PersonalEventStore
