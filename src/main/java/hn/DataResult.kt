package hn

/** The data manager's result holder under the name these callers use. */
typealias DataResult<T> = app.calendar.data.DataResult<T>
