package listeners

/** Hears that a list's first row asks to start (the solar terms and account lists hold one). */
interface StartListener {
    fun onStart()
}
