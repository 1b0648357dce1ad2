package hn

/** The state of a DataResult under the name these callers use. */
typealias Status = app.calendar.data.ResultStatus
