package base

/** Marker for the screen interfaces that a view model talks back to (its navigator). */
interface BaseView
