package details

/** One row of a details list: a title and its value. */
class DetailsItem(@JvmField val title: String?, @JvmField val value: String?)
