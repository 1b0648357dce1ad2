package validation

/** The region check under the name these callers use. */
typealias DisplayNameValidator = region.RegionSettings
