package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import base.ViewModelCore
import com.velrobex.japancalendar.R

/** The top bar parts of the calendar settings screen. */
object CalendarSettingsComposables {
    @JvmField val title: @Composable () -> Unit = { Text(stringResource(R.string.title_activity_calendar_settings)) }
    @JvmField val actions: @Composable RowScope.() -> Unit = {}
}

/** The top bar parts of the home settings screen. */
object HomeSettingsComposables {
    @JvmField val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.title_activity_home_settings)) }
    @JvmField val actionsContent: @Composable RowScope.() -> Unit = {}
}

/** The back arrow of a settings screen's top bar: closes the screen of [viewModel]. */
@Composable
fun BackNavigationIcon(viewModel: ViewModelCore<*>) {
    IconButton(onClick = { viewModel.finishScreen() }) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
