/*
 * Drives the discovery list and search, airport search, zone picker and photo viewer activities
 * under Robolectric, against a backend that setUp seeds with three discoveries in one category,
 * two subcategories and different ages. Screens are built with Robolectric.buildActivity, given
 * time with StartApp.settle and read through StartApp.screenTexts, while Compose text fields are
 * filled through the semantics tree by type. Activity results are passed by hand: the opener's
 * shadow gives the started intent, the target is built from it, and its result goes back through
 * receiveResult. tearDown settles pending work before it resets the analytics remote config and
 * stops the backend.
 */
package com.velrobex.yunocalendar.revamp.ui

import StartApp
import analytics.AnalyticsTracker
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.google.gson.Gson
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionInfo
import com.velrobex.yunocalendar.model.regionadditionalinfo.ZoneInfo
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity
import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionAdditionalInfoZonePickerActivity
import config.RemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import photoviewer.PhotoViewPagerCompanion

/** Discovery pages and search, the airport search from flight search, and the zone picker. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTravelTest {
    private lateinit var backend: StandInBackend
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One day in milliseconds, used to age the seeded discoveries.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
        val now = System.currentTimeMillis()
        // Ages are three days for Zen garden, two for Bonsai park and one for Art museum, so
        // oldest-first order is Zen, Bonsai, Art, and the sort option reverses it.
        backend.addDiscovery(901, "Zen garden", 9, "Museums", 91, "Gardens", now - 3 * day)
        backend.addDiscovery(902, "Art museum", 9, "Museums", 92, "Art", now - day)
        backend.addDiscovery(903, "Bonsai park", 9, "Museums", 91, "Gardens", now - 2 * day)
    }

    @After
    fun tearDown() {
        StartApp.settle(500)
        AnalyticsTracker.remoteConfig = RemoteConfig()
        StartApp.stopBackend(backend)
    }

    /**
     * Opens the list, waits for it to load, taps the category and waits again for that category's
     * discoveries.
     */
    private fun categoryPage(category: String = "Museums"): DiscoveryListActivity {
        val screen = Robolectric.buildActivity(DiscoveryListActivity::class.java).setup().get()
        StartApp.settle(1500)
        StartApp.click(screen, category)
        StartApp.settle(1500)
        return screen
    }

    /**
     * Keeps only the seeded titles, in screen order, so no other text on the screen affects the
     * order checks.
     */
    private fun shown(screen: ComponentActivity) = StartApp.screenTexts(screen).filter { it in listOf("Zen garden", "Art museum", "Bonsai park") }

    /** Types [text] into the screen's text field. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun type(screen: ComponentActivity, text: String) {
        // Flattens a semantics node and all its descendants, depth-first, parent before children.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // Walks the decor view tree one level at a time until a level comes back empty, and takes
        // the first view that is a Compose ViewRootForTest; first() throws when the screen has no
        // Compose content.
        val root = (screen.window.decorView as android.view.ViewGroup).let { v ->
            generateSequence(listOf<android.view.View>(v)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<ViewRootForTest>().first()
        }
        // Takes the first node in tree order that offers SetText and replaces its whole text at
        // once, with no keystrokes typed.
        nodes(root.semanticsOwner.rootSemanticsNode).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        StartApp.settle(1500)
    }

    @Test
    fun aCategoryPageListsItsDiscoveriesAndFiltersAndSortsThem() {
        val screen = categoryPage()
        // The default order is oldest first, by the timestamps seeded in setUp.
        assertEquals(listOf("Zen garden", "Bonsai park", "Art museum"), shown(screen))
        StartApp.click(screen, app.getString(R.string.discover_sort_list_option_name))
        assertEquals(listOf("Art museum", "Bonsai park", "Zen garden"), shown(screen))
        StartApp.click(screen, "Gardens")
        // The Gardens filter drops the Art subcategory and keeps the newest-first sort.
        assertEquals(listOf("Bonsai park", "Zen garden"), shown(screen))
    }

    @Test
    fun aDiscoverysDetailsShowItsFieldsInTheListsPlaceAndOpenItsWebsite() {
        // Festivals and Gion Festival are not seeded in setUp, so they come from data the backend
        // already holds.
        val screen = categoryPage("Festivals")
        StartApp.click(screen, "Gion Festival")
        val sort = app.getString(R.string.discover_sort_list_option_name)
        // textsWhen waits until the predicate holds on the screen's texts; the details take the
        // list's place in the same screen, so the sort option must be gone.
        val texts = StartApp.textsWhen(screen) { "Price: Free" in it }
        assertTrue(texts.toString(), sort !in texts && texts.containsAll(listOf("Festivals", "Address: Yasaka Shrine, Higashiyama, Kyoto",
            "Remarks: Very crowded on parade days", "One of Japan's three great festivals, held since 869.")))
        StartApp.click(screen, app.getString(R.string.discover_vendor_text))
        // The vendor button opens the discovery's website as an ACTION_VIEW intent.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/discover/101", started.dataString)
        // Back leaves the details, and the list, with its sort option, comes back.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(sort in StartApp.textsWhen(screen) { sort in it })
    }

    @Test
    fun aDiscoveryWhoseDetailsFailToLoadLeavesTheListWithTheError() {
        val screen = categoryPage()
        // Withdrawn after the list has loaded, so only the details request for this discovery
        // fails.
        backend.withdrawDiscovery(902)
        StartApp.click(screen, "Art museum")
        StartApp.settle(1500)
        val error = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!
        // One pair compares the error message and the still-unchanged list in a single assertion.
        assertEquals("No such discovery." to listOf("Zen garden", "Bonsai park", "Art museum"), error.text.toString() to shown(screen))
    }

    @Test
    fun theDiscoverySearchFindsADiscovery() {
        val screen = Robolectric.buildActivity(DiscoverySearchActivity::class.java).setup().get()
        type(screen, "Gardens")
        assertEquals(listOf("Zen garden", "Bonsai park"), shown(screen))
    }

    /** Picks on the airport search that [from] started, and hands the result back to [from]. */
    private fun pick(from: Activity, action: (AirportSearchActivity) -> Unit) {
        // The opener must have started the search for a result; its intent is reused so the search
        // sees the same extras.
        val request = shadowOf(from).nextStartedActivityForResult
        val search = Robolectric.buildActivity(AirportSearchActivity::class.java, request.intent).setup().get()
        StartApp.settle(1500)
        action(search)
        // Returns the result code and intent that the search set, as the system would.
        shadowOf(from).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        StartApp.settle(300)
    }

    @Test
    fun aNearbyDepartureAndAnArrivalFoundByTextFillTheFlightSearch() {
        // The first airport lies next to the simulated fix; the second is far from it, so it can
        // only be reached by typing.
        backend.addAirport("XQAA", "QQA", "Test Island Airport", "Test Island", -40.0, -140.0)
        backend.addAirport("XQBB", "QQB", "Quokka Field", "Quokka", -41.0, 170.0)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The fix sits 0.1 degrees from the first airport, with its time set to now.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -40.1; longitude = -140.1; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        val flight = Robolectric.buildActivity(FlightSearchActivity::class.java).setup().get()
        StartApp.click(flight, app.getString(R.string.flight_departure_airport))
        // The departure is picked from the nearby results with nothing typed.
        pick(flight) { StartApp.click(it, "(QQA) Test Island Airport") }
        StartApp.click(flight, app.getString(R.string.flight_arrival_airport))
        // The lower-case query must still list the airport whose name starts with a capital.
        pick(flight) { type(it, "quokka"); StartApp.click(it, "(QQB) Quokka Field") }
        val texts = StartApp.screenTexts(flight)
        assertTrue(texts.toString(), texts.containsAll(listOf("(QQA) Test Island Airport", "(QQB) Quokka Field")))
    }

    @Test
    fun withoutALocationFixTheAirportSearchIsNotLeftLoading() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With location off no fix arrives; after settling, the view model must be neither loading
        // nor disabled.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        val search = Robolectric.buildActivity(AirportSearchActivity::class.java).setup().get()
        StartApp.settle(1000)
        assertFalse(search.viewModel.loading)
        assertTrue(search.viewModel.enabled)
    }

    @Test
    fun theZonePickerReturnsThePickedZone() {
        // One region holding two zones; the click on adapter position 1 below must return the
        // second zone's time zone.
        val info = RegionAdditionalInfo("Test land", arrayListOf(RegionInfo("North", arrayListOf(ZoneInfo("Alpha", "Asia/Tokyo"), ZoneInfo("Beta", "Asia/Seoul")))))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        RegionAdditionalInfoZonePickerActivity.start(from, 0, info)
        // Started for a result, so the picked zone comes back to the opener.
        val started = shadowOf(from).nextStartedActivityForResult
        // nextStartedActivityForResult only returns a start that came with a request code; zero or
        // more confirms that.
        assertTrue(started.requestCode >= 0)
        val screen = Robolectric.buildActivity(RegionAdditionalInfoZonePickerActivity::class.java, started.intent).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_zone)!!
        // The list is measured and laid out by hand at 1000 by 1000 pixels so that view holders
        // exist for the position lookup.
        val exactly = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY)
        list.measure(exactly, exactly)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The picked zone comes back as a JSON string under the "zone" extra and is parsed back
        // into a ZoneInfo.
        assertEquals("Asia/Seoul", Gson().fromJson(shadowOf(screen).resultIntent.getStringExtra("zone"), ZoneInfo::class.java).timeZone)
    }

    @Test
    fun thePhotoViewerShowsThePickedPicturesTitle() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Index 1 makes the viewer open on the second picture.
        PhotoViewPagerCompanion.start(from, listOf(GalleryItem("Alpha", ""), GalleryItem("Beta", "")), 1, true, true, true)
        val started = shadowOf(from).nextStartedActivity
        assertEquals(PhotoViewPagerActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(PhotoViewPagerActivity::class.java, started).setup().visible().get()
        StartApp.settle(300)
        // The picked picture's title, then the indicator as a one-based position over the count.
        assertEquals(listOf("Beta", "2 / 2"), StartApp.screenTexts(screen))
        // The pager ends at or above the indicator's top, so the two views do not overlap.
        assertTrue(screen.findViewById<android.view.View>(R.id.photo_pager)!!.bottom <= screen.findViewById<android.view.View>(R.id.text_photo_indicator)!!.top)
    }
}
