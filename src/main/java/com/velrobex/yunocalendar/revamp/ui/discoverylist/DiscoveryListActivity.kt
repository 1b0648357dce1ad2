/*
 * Three activity-scoped view models cooperate here: the list's own, the category page's and the
 * details'. The page and details view models are attached to this activity in onCreate and
 * detached in onDestroy. The category extra, decoded from JSON, goes to selectCategory. The
 * categories arrive through onCategoriesLoaded, and loadPage points the page view model at one of
 * them. Filters and sort options come back through the DiscoveryListItemView calls. A tapped
 * discovery is fetched and, on success, copied into the details view model; setting details then
 * replaces the list with DetailsPane until back is pressed.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsView
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.show
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemView
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemViewModel
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import discovery.DiscoveryListCompanion
import discovery.DiscoveryListNavigator
import kotlinx.coroutines.launch

/**
 * The discovery list: the view model's title and the categories it lists (all of them, or the one
 * given); a category shows only itself, and its page: the category's discoveries with their
 * filters and sort options. A tapped discovery shows its details in the list's place (back returns
 * to the list), which open its website.
 */
class DiscoveryListActivity : BaseAdsComposeActivity<DiscoveryListViewModel>(), DiscoveryListNavigator,
    DiscoveryListItemView, DiscoveryDetailsView {

    override val viewModel: DiscoveryListViewModel by viewModels()

    /**
     * Separate view model for the category page; viewModels() scopes it to this activity, so it
     * outlives configuration changes.
     */
    private val pageViewModel: DiscoveryListItemViewModel by viewModels()

    /**
     * Separate view model holding the fields DetailsPane reads.
     */
    private val detailsViewModel: DiscoveryDetailsViewModel by viewModels()

    /**
     * Category and display name pairs, in the order onCategoriesLoaded delivered them; loadPage
     * indexes into this list.
     */
    private val categories = mutableStateOf<List<Pair<Category, String>>>(emptyList())

    private val discoveries = mutableStateOf<List<DiscoverySimplified>>(emptyList())

    private val filters = mutableStateOf<List<String>>(emptyList())

    private val sortOptions = mutableStateOf<List<String>>(emptyList())

    /** The index of the picked sort option: 0 by date, 1 by name. */
    private val sortOption = mutableStateOf(0)

    /**
     * Null shows the list; a discovery shows DetailsPane for it.
     */
    private val details = mutableStateOf<DiscoverySimplified?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching makes this activity the page's and details' view; onDestroy attaches null to
        // undo this before the activity goes.
        pageViewModel.attach(this)
        detailsViewModel.attach(this)
        pageViewModel.discoverySimplifiedList.observe(this) { discoveries.value = it }
        // Without the extra, null is passed to selectCategory.
        val category = intent.getStringExtra(DiscoveryListCompanion.EXTRA_CATEGORY)?.let { Gson().fromJson(it, Category::class.java) }
        viewModel.selectCategory(category)
    }

    override fun onDestroy() {
        pageViewModel.attach(null)
        detailsViewModel.attach(null)
        super.onDestroy()
    }

    override fun onCategoriesLoaded(categories: List<Pair<Category, String>>) {
        this.categories.value = categories
        // A single category is the page shown.
        if (categories.size == 1) viewModel.startDelayedLoad(0, 0)
    }

    override fun loadPage(page: Int) {
        // page must be an index into the categories last loaded.
        pageViewModel.selectedCategoryId = categories.value[page].first.id
        pageViewModel.loadSelectedDiscoveries()
    }

    override fun showCategoryFilters(filters: ArrayList<String>) {
        this.filters.value = filters
        // A new filter list always starts on its first filter.
        selectFilter(0)
    }

    /** The filter at [index]: all of the page's category, or one of its subcategories. */
    private fun selectFilter(index: Int) {
        val pair = pageViewModel.categoryFilterPairs[index]
        // A null entry loads the page's own category with a null second value. A pair loads its
        // first as the category and its second as the filter.
        pageViewModel.loadDiscoverySimplifiedData(pair?.first ?: pageViewModel.selectedCategoryId, pair?.second)
    }

    override fun showSortOptions(options: ArrayList<String>) {
        // The picked index in sortOption is kept when new options arrive.
        sortOptions.value = options
    }

    private fun openDetails(item: DiscoverySimplified) {
        // The selection and title are set before the fetch starts.
        pageViewModel.selectedDiscovery.set(item)
        detailsViewModel.title.set(item.title)
        lifecycleScope.launch {
            val result = (viewModel.dataManager as CalendarRepository).getDiscovery(item, false)
            result.data?.let { detailsViewModel.show(it, viewModel.dataManager.getLanguageCode()) }
            // A failed load shows its error and leaves the list in place.
            result.exception?.let { return@launch onError(it) }
            // Reached only when the result carries no exception. By then show has filled the
            // details view model, which DetailsPane needs.
            details.value = item
        }
    }

    override fun hideLoadingDialog() = hideLoading()

    override fun openWebsite(url: String?) {
        if (url != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @Composable
    override fun ScreenContent(viewModel: DiscoveryListViewModel) {
        // Returning early composes only the pane while a discovery is open.
        details.value?.let { return DetailsPane(it) }
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(viewModel.title.get().orEmpty())
            for ((category, name) in categories.value) {
                Text(name, Modifier.fillMaxWidth().clickable { viewModel.selectCategory(category) }.padding(vertical = 8.dp))
            }
            Row {
                filters.value.forEachIndexed { index, filter -> TextButton(onClick = { selectFilter(index) }) { Text(filter) } }
            }
            Row {
                // A tap only changes the index; the list is sorted again at draw time.
                sortOptions.value.forEachIndexed { index, option -> TextButton(onClick = { sortOption.value = index }) { Text(option) } }
            }
            // Index 0 sorts by displayStartDate and any other index by title. sortedBy is stable,
            // so items with equal keys keep the page's order.
            val sorted = if (sortOption.value == 0) discoveries.value.sortedBy { it.displayStartDate } else discoveries.value.sortedBy { it.title }
            for (item in sorted) {
                Text(item.title, Modifier.fillMaxWidth().clickable { openDetails(item) }.padding(vertical = 8.dp))
            }
        }
    }

    /** The tapped discovery's details in place of the list, until back. */
    @Composable
    private fun DetailsPane(item: DiscoverySimplified) = with(detailsViewModel) {
        // Back clears the open discovery, bringing the list back; the handler exists only while
        // the pane is composed.
        BackHandler { details.value = null }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(title.get().orEmpty(), style = MaterialTheme.typography.h6)
            Text(item.subtitle)
            Text(category.get().orEmpty())
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // A null image list shows no images.
                for (image in images.value.orEmpty()) {
                    // Each image is a 120 dp ImageView inside Compose, loaded by Glide in the
                    // update block.
                    AndroidView({ ImageView(it) }, Modifier.size(120.dp).padding(end = 8.dp)) { Glide.with(it).load(image.url).into(it) }
                }
            }
            // Relies on show having set location, which openDetails guarantees before the pane
            // appears.
            val (latitude, longitude) = location.get()!!
            // Each label is a format string given its value, and rows with a null or empty value
            // are left out. The location is shown to four places in the default locale, so
            // 35.68123 and 139.76712 become "35.6812, 139.7671".
            for ((label, value) in listOf(R.string.discover_details_date to date.get(), R.string.discover_details_date_range to dateRange.get()?.third,
                R.string.discover_details_price to price.get(), R.string.discover_details_address to address.get(),
                R.string.discover_details_location to if (latitude != null && longitude != null) "%.4f, %.4f".format(latitude, longitude) else null,
                R.string.discover_details_opening_hours to openingHours.get(), R.string.discover_details_duration to duration.get(),
                R.string.discover_details_schedule to schedule.get(), R.string.discover_details_ticket_info to ticketInfo.get(),
                R.string.discover_details_remarks to remarks.get())) {
                if (!value.isNullOrEmpty()) Text(stringResource(label, value), Modifier.padding(top = 8.dp))
            }
            // The styled description shown as plain text, trimmed of surrounding whitespace.
            Text(description.get().toString().trim(), Modifier.padding(top = 8.dp))
            TextButton(onClick = { onViewWebsiteClicked() }) { Text(stringResource(R.string.discover_vendor_text)) }
        }
    }

    companion object
}
