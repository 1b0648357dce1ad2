package region

import com.velrobex.yunocalendar.model.Region
import repository.NotesStore
import storage.CalendarDatabase

/**
 * The region whose calendar data the app shows: the one the user chose in the drawer, as the app's
 * region store (NotesStore) keeps it; the default region before that store exists.
 */
object RegionUtils {
    /** The app's region store; NotesStore sets itself here when the data manager makes it. */
    @Volatile
    var store: NotesStore? = null

    @JvmStatic
    fun getCurrentRegion(): Region = store?.currentRegion() ?: Region(CalendarDatabase.DEFAULT_REGION, CalendarDatabase.DEFAULT_REGION)
}
