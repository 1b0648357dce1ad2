/*
 * Runs the launcher's startup sequence in one coroutine started from onCreate, then moves on to
 * Main2Activity. The steps run in order: locale resolution and application, a one-time notes
 * migration guarded by a preference flag, the update check, an optional data refresh, and a
 * preload. The refresh depends on updateVisible, which setUpdateVisible writes. The Compose
 * content reads the same state, so its message switches from the loading text to the update text
 * as soon as that state becomes true.
 */
package com.velrobex.yunocalendar.revamp.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import app.startup.LocaleApplier
import app.startup.LocaleUpdater
import app.startup.PreloadLauncher
import app.startup.SplashNavigator
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import java.util.Locale
import kotlinx.coroutines.launch
import legacy.LegacyCalendarNotes
import logging.AppLogger
import prefs.Preferences
import splash.SplashView

/**
 * The launcher screen: applies the stored language on the first start, moves legacy notes into
 * the notes database once, says whether the calendar data is being updated (and updates it then),
 * preloads the events and holidays, and opens the main screen.
 */
class SplashActivity : BaseAdsComposeActivity<SplashViewModel>(), SplashView {

    override val viewModel: SplashViewModel by viewModels()

    /**
     * Compose state, so writes from setUpdateVisible recompose ScreenContent; start also reads it
     * to decide on the refresh.
     */
    private val updateVisible = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LegacyCalendarNotes.init(this)
        // The coroutine is tied to the activity's lifecycle; if the activity is destroyed first,
        // the remaining steps and the navigation do not run.
        lifecycleScope.launch { start() }
    }

    private suspend fun start() {
        try {
            var locale: Locale? = null
            // locale stays null unless the first callback receives one, and in that case nothing
            // is applied.
            LocaleUpdater(viewModel, { locale = it }, {}).update()
            locale?.let { LocaleApplier(it, viewModel).apply() }
            // A missing flag counts as not migrated, so a fresh install runs the migration.
            if (!Preferences.getBoolean(viewModel.dataManager.getPreferences(), "HasMigratedToCalendarNotesRoomData", false)) {
                viewModel.migrateCalendarNotesToRoom()
            }
            // The refresh decision below reads updateVisible after this call returns.
            SplashNavigator(viewModel).applyUpdateState()
            if (updateVisible.value) {
                try {
                    (viewModel.calendarApi as CalendarRepository).refreshCalendarData()
                } catch (e: Exception) {
                    // The bundled calendar data stays in use; the main screen offers the update again.
                    AppLogger.logError(e)
                }
            }
            // Runs even after a failed refresh, because that error is caught inside.
            PreloadLauncher(viewModel.calendarApi).launch()
        } catch (e: Exception) {
            // Any other failure is only logged, and the navigation below still runs, so an error
            // in any step still leads to the main screen.
            AppLogger.logError(e)
        }
        startActivity(Intent(this, Main2Activity::class.java))
        // finish removes the splash from the back stack, so pressing back on the main screen does
        // not return here.
        finish()
    }

    override fun setUpdateVisible(visible: Boolean) {
        updateVisible.value = visible
    }

    @Composable
    override fun ScreenContent(viewModel: SplashViewModel) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.h5)
            Text(
                stringResource(if (updateVisible.value) R.string.splash_update_available else R.string.splash_loading),
                Modifier.padding(top = 12.dp)
            )
        }
    }
}
