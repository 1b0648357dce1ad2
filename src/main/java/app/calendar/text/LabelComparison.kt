package app.calendar.text

/** The region check under the name these callers use. */
typealias LabelComparison = region.RegionSettings
