package logging

import timber.log.Timber

/** The app's logger: every call goes to Timber (debug, info and error levels). */
object AppLogger {

    /** The loggers that ListenerAdapter's log calls fan out to, in order. */
    @JvmField
    val loggers = ArrayList<app.listener.ListenerAdapter>()

    /** Returns the logger itself (`AppLog.instance.error(e)`). */
    @JvmStatic
    val instance: AppLogger
        get() = this

    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun d(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun info(message: String) {
        Timber.i(message)
    }

    @JvmStatic
    fun logError(message: String) {
        Timber.e(message)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Timber.e(e)
    }

    @JvmStatic
    fun e(message: String) = logError(message)

    @JvmStatic
    fun e(e: Throwable) = logError(e)

    @JvmStatic
    fun error(value: Any?) {
        if (value is Throwable) logError(value) else logError(value.toString())
    }
}
