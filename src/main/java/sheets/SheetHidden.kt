package sheets

/** The state of a sheet that is not shown. */
object SheetHidden
