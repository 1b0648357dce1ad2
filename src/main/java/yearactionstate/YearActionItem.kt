package yearactionstate

/** The year-action page's state (MainYearActionItemsViewModel); it starts at [Initial]. */
sealed class YearActionItem {
    object Initial : YearActionItem()
}
