/*
 * Typing searches the repository's discoveries and shows titles and subtitles of the matches.
 * onCreate mirrors viewModel.searchResults into Compose state and marks the content visible and
 * not loading. Each text change stores the new text, then launches a lookup on the lifecycle scope
 * with the trimmed, lower-cased text. Blank text gives an empty list without calling the
 * repository. Only the lookup for the text still in the field publishes its results.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverysearch

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import app.calendar.data.filterDiscoveries
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import kotlinx.coroutines.launch

/** Discovery search: the discoveries whose title, subtitle, category, city or tags hold the typed text (filterDiscoveries). */
class DiscoverySearchActivity : BaseAdsComposeActivity<DiscoverySearchViewModel>(), DiscoverySearchNavigator {

    override val viewModel: DiscoverySearchViewModel by viewModels()

    private val query = mutableStateOf("")

    private val results = mutableStateOf<List<DiscoverySimplified>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results reach the screen only through this observer, so search writes to the view model
        // rather than to results.
        viewModel.searchResults.observe(this) { results.value = it }
        viewModel.setContentVisible(true)
        viewModel.setLoading(false)
    }

    private fun search(text: String) {
        query.value = text
        lifecycleScope.launch {
            // Lower-casing and trimming mean "  Tokyo " is looked up as "tokyo".
            val found = if (text.isBlank()) emptyList() else (viewModel.dataManager as CalendarRepository).filterDiscoveries(text.trim().lowercase())
            // Lookups can finish out of order. If "to" finishes after "tok" was typed, "to" no
            // longer equals the query and its results are dropped.
            if (text == query.value) viewModel.searchResults.value = found
        }
    }

    @Composable
    override fun ScreenContent(viewModel: DiscoverySearchViewModel) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            TextField(query.value, ::search, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.discover_search_hint)) })
            for (item in results.value) {
                Text(item.title, Modifier.padding(vertical = 8.dp))
                Text(item.subtitle)
            }
        }
    }

    companion object
}
