package culture

/** The festival cultures the calendar shows when the user has chosen none. */
object CultureDefaults {
    enum class Culture(val value: String) {
        JAPANESE("japanese"),
        CHINESE("chinese"),
        WESTERN("western"),
    }

    @JvmField
    val cultures: List<Culture> = Culture.values().toList()
}
