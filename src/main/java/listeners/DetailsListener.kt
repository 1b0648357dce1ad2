package listeners

/** The interactive screen's listener that a month page holds for its details (no calls yet). */
interface DetailsListener
