package main

/** Where a page of the main screen was opened from. */
enum class NavigationSource {
    HOME,
    DRAWER,
    TAB,
    LINK
}
