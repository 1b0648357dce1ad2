package util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Reports a caught exception to crash reporting (Crashlytics). */
fun recordException(e: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(e)
}

/** Reports this caught exception to crash reporting (Crashlytics). */
@JvmName("recordThrowable")
fun Throwable.recordException() = recordException(this)
