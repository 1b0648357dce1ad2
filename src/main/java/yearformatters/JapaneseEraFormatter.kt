package yearformatters

/** The Japanese era of a date under the name the interactive screen calls. */
typealias JapaneseEraFormatter = calendar.JapaneseEra
