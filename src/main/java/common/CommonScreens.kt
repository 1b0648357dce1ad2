/*
 * Draws the main screen's destination pages from values passed in, keeping no state of their own.
 * One composable centres a loading text, and another reruns a plain block whenever its keys
 * change. The discover page is a scrolling column that shows a title and, while loading, a spinner
 * row. Below these come the discoveries, an error with a retry button, or nothing, depending on
 * the state's kind. Two fixed buttons close the page in every case.
 */
@file:JvmName("CommonScreens")

package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.loaders.Failed
import app.calendar.loaders.Idle
import app.calendar.loaders.Loaded
import app.calendar.loaders.MainView
import app.calendar.loaders.ScreenState
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified

// Composables the main screen's nav destinations share.

/** A page with nothing loaded yet: the loading text, centred. */
@Composable
fun SimpleScreen(modifier: Modifier? = null, view: MainView?) {
    // A null modifier falls back to a bare Modifier, and filling the space puts the text in the
    // page's middle.
    Box((modifier ?: Modifier).fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.discover_loading))
    }
}

/** Runs [block] once for the keys (again when a key changes). */
@Composable
fun KeyedEffect(key1: Any?, key2: Any? = null, block: () -> Unit) {
    // LaunchedEffect cancels its running block and starts it again when key1 or key2 changes; with
    // key2 left null, only key1 counts.
    LaunchedEffect(key1, key2) { block() }
}

/**
 * The discover page: its content [state] (the discoveries, or why there are none), whether it is
 * loading, and its actions: the list of all discoveries, reloading, the featured and news
 * discoveries, the partner sign-up, trying again after a failure and [onMore].
 */
@Composable
fun StateDialog(
    state: ScreenState,
    loading: Boolean,
    onOpenList: () -> Unit,
    onReload: () -> Unit,
    onFeatured: () -> Unit,
    onNews: () -> Unit,
    onPartner: () -> Unit,
    onRetry: () -> Unit,
    onMore: () -> Unit
) {
    // Padding placed after verticalScroll sits inside the scrolled content, so it scrolls with it;
    // the test tag lets UI tests find the page.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("discover")) {
        Text(stringResource(R.string.discover_title), style = MaterialTheme.typography.titleLarge)
        // The spinner row is drawn in addition to the state's content, so a loaded list stays
        // visible while loading is true.
        if (loading) {
            Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(Modifier.padding(end = 8.dp))
                Text(stringResource(R.string.discover_loading))
            }
        }
        when (state) {
            is Loaded -> {
                // Only DiscoverySimplified entries are drawn: three entries of other types are all
                // dropped, and the page shows the empty text.
                val items = state.items.filterIsInstance<DiscoverySimplified>()
                if (items.isEmpty()) Text(stringResource(R.string.discover_empty), Modifier.padding(vertical = 8.dp))
                for (item in items) {
                    // Each row calls onOpenList without its item, so every row opens the same
                    // list.
                    Column(Modifier.fillMaxWidth().clickable(onClick = onOpenList).padding(vertical = 8.dp)) {
                        Text(item.title, style = MaterialTheme.typography.titleSmall)
                        // Only an empty subtitle is skipped; a subtitle of spaces still takes a
                        // line.
                        if (item.subtitle.isNotEmpty()) Text(item.subtitle, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            is Failed -> {
                // A failure with a null message shows an empty line in the error colour above the
                // retry button.
                Text(state.error.message.orEmpty(), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(vertical = 8.dp))
                TextButton(onClick = onRetry) { Text(stringResource(R.string.discover_retry)) }
            }
            Idle -> {}
        }
        // These two buttons follow every state, including Idle and Failed.
        TextButton(onClick = onOpenList) { Text(stringResource(R.string.discover_open_list)) }
        TextButton(onClick = onPartner) { Text(stringResource(R.string.discover_partner)) }
    }
}
