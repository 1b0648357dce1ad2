package app.calendar.data

/** The state a DataResult carries; the order is fixed (callers switch on the ordinals). */
enum class ResultStatus { SUCCESS, ERROR, LOADING }
