package notes

/** Where a note's save stands. */
enum class SaveStatusKind { IDLE, LOADING, SAVED }
