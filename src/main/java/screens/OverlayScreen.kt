/*
 * Draws the date-conversion overlay from an OverlayUiState: a top bar with close and share
 * buttons, the state's title and lines, and buttons for the previous and next day. It keeps no
 * state of its own, and every button only calls back. To show another day, the caller must supply
 * a new state, which makes the screen recompose. The file-wide opt-in allows Material 3's
 * TopAppBar, which is marked experimental.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrobex.japancalendar.R
import handlers.OverlayHandler
import overlay.OverlayUiState

/**
 * The screen laid over the main screen: a date converted into the calendars the app knows, with
 * the day before and after ([onPrevious], [onNext]), sharing (through [handler]) and [onClose].
 */
@Composable
fun OverlayScreen(
    state: OverlayUiState,
    isAdmin: Boolean,
    handler: OverlayHandler,
    onClose: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit
) {
    // The content lambda receives the padding taken by the top bar. That padding is applied before
    // the 16 dp margin so the content starts below the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.drawer_date_conversion)) },
                navigationIcon = {
                    IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.overlay_close)) }
                },
                actions = {
                    IconButton(onClick = { handler.shareOverlay(state) }) { Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.drawer_share)) }
                }
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).fillMaxSize().testTag("overlay")) {
            // The title is drawn even when the state has no lines.
            Text(state.title, style = MaterialTheme.typography.titleLarge)
            // Each line gets its own Text with 8 dp above it, in list order; an empty list leaves
            // only the title and the day buttons.
            for (line in state.lines) {
                Text(line, Modifier.padding(top = 8.dp))
            }
            // SpaceBetween pushes the previous-day button to the left edge and the next-day button
            // to the right.
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // The day buttons only signal; changing the date and the state is left to the
                // caller.
                TextButton(onClick = onPrevious) { Text(stringResource(R.string.overlay_previous_day)) }
                TextButton(onClick = onNext) { Text(stringResource(R.string.overlay_next_day)) }
            }
        }
    }
}
