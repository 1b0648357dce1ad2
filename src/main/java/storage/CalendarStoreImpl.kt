package storage

/** The name the day view gives the device-calendar store. */
typealias CalendarStoreImpl = repository.PersonalEventStore
