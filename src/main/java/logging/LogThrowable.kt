package logging

import util.recordException

/** Reports this caught exception to crash reporting (see [util.recordException]). */
fun Throwable.logThrowable() = recordException()
