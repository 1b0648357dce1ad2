package app.calendar.data

import java.util.Date
import org.shredzone.commons.suncalc.MoonPhase

/** FactoryLambda's two factories under the types the repository's lazy fields hold. */
@Suppress("UNCHECKED_CAST")
object LazyFactories {
    /** Moon phases per "yyyyMM" month, per "yyyyMMdd" day. */
    val MAP_FACTORY = FactoryLambda.MAP_FACTORY as () -> MutableMap<String, Map<String, Pair<Date, MoonPhase.Phase>>>
    val DEFAULT_FACTORY = FactoryLambda.DEFAULT_FACTORY as () -> Any
}
