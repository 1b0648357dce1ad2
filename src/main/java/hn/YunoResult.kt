package hn

/** The data manager's result holder under the name these callers use. */
typealias YunoResult<T> = app.calendar.data.DataResult<T>

/** The state of a result under the name these callers use. */
typealias YunoResultStatus = app.calendar.data.ResultStatus
