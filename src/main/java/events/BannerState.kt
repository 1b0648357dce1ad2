package events

import dates.SimpleDate

enum class Visibility { SHOWN, HIDDEN }

/** The banner of a day: whether it shows, its day, its text and how long it shows (ms). */
data class BannerState(
    @JvmField val visibility: Visibility,
    @JvmField val day: SimpleDate,
    @JvmField val text: String,
    @JvmField val duration: Int,
) {
    companion object {
        @JvmStatic
        fun of(visibility: Visibility, day: SimpleDate, text: String, duration: Int) = BannerState(visibility, day, text, duration)

        /** [state] with [visibility]; its day, text and duration stay. */
        @JvmStatic
        fun copy(state: BannerState, visibility: Visibility) = state.copy(visibility = visibility)
    }
}
