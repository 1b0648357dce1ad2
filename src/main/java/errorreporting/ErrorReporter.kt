package errorreporting

import util.recordException

/** Reports a caught exception to crash reporting. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) = recordException(e)
}
