package splash

/** The splash screen as its view model sees it. */
interface SplashView {
    /** Shows or hides the "updating the calendar data" text. */
    fun setUpdateVisible(visible: Boolean)
}
