package model

/** Two numbers (such as a year and a month) with the value that goes with them (settings or a count). */
data class SettingsPair(val first: Int, val second: Int, val value: Any?)
