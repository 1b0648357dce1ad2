package app.calendar.data

/** Names the repository gives the compiled suspend lambdas of this package. */
typealias NotesMapper = NotesMapToListMapper
typealias MonthStateMapper = MonthResultLambda
