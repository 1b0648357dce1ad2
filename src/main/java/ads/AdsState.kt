package ads

/** Whether ads are shown: YES until the user has removed them (NO). */
enum class AdsState {
    YES,
    NO
}
