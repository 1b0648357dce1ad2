package tabs

/** The calendar page's tabs in their order. */
class HomeTabs {
    companion object {
        @JvmStatic
        val all: List<HomeTab> get() = listOf(HomeTab.MONTHS, HomeTab.YEARS)
    }
}
