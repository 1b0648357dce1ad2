/*
 * Shows the reminder settings screen with Compose and keeps it in step with stored preferences.
 * The view model's UI state is collected while the screen is at least started, and a loading text
 * is shown until the state becomes Loaded. Once loaded, a settings list is built over the app's
 * DataStore. The category with the main on/off switch is always shown, while the notes, birthdays
 * and holidays categories appear only when the loaded state is enabled. onCreate hands this
 * activity to the view model, and collectFlows adds a job that passes every preferences emission
 * to updateReminderSettings, which is how a change to a stored setting can feed back into the
 * state that picks the visible categories.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.velrobex.japancalendar.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import preference.PreferenceItem
import prefs.DataStoreHelper
import prefs.dataStore
import reminders.ReminderSettingsNavigator
import reminders.UiState
import settings.SettingsItem.PreferenceSetting.MultiSetting
import settings.SettingsItem.PreferenceSetting.SwitchSetting
import settings.SettingsItem.SettingsCategory
import settingsui.SettingsList

/**
 * Hilt entry point that extends the Hilt_ReminderSettingsActivity base class, as the annotation
 * requires when that superclass is named directly. It also implements ReminderSettingsNavigator,
 * and it supplies the Compose content, top bar colors and flow collection through overrides.
 */
@AndroidEntryPoint
class ReminderSettingsActivity : Hilt_ReminderSettingsActivity(),
    ReminderSettingsNavigator {
    companion object {

        /**
         * Opens the [ReminderSettingsActivity].
         *
         */
        fun start(
            activity: Activity,
        ) {
            // Builds an explicit intent with no extras, so the screen needs no arguments. The
            // caller's activity is used as the context, so the screen opens in the caller's task.
            activity.startActivity(
                Intent(activity, ReminderSettingsActivity::class.java),
            )
        }
    }

    override val adPlacementOne = ""
    override val adPlacementTwo = ""

    /**
     * Lazily created and scoped to this activity, so the same instance survives configuration
     * changes. It is first read in onCreate after super.onCreate, once Hilt has had the chance to
     * inject the view model factory.
     */
    override val viewModel: ReminderSettingsViewModel by viewModels()

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    override fun Content(viewModel: ReminderSettingsViewModel) {
        val scaffoldState = rememberScaffoldState()

        val lifecycleOwner = LocalLifecycleOwner.current
        // Only collects the UI state while the screen is at least started.
        val uiStateFlow = remember(viewModel.uiState, lifecycleOwner) {
            // Keyed on the state flow and the lifecycle owner, so the lifecycle-aware wrapper is
            // built once and not again on every recomposition. It is rebuilt only if one of those
            // two keys changes.
            viewModel.uiState.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        }
        // Starts at Loading, so the first frame shows the loading text before the view model emits
        // anything. While the screen is below STARTED, the last collected value stays on screen.
        val uiState by uiStateFlow.collectAsState(initial = UiState.Loading)

        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(id = R.string.title_activity_reminder_settings)) },
                    navigationIcon = {
                        IconButton(onClick = { viewModel.navigateBack() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {},
                )
            },
            content = {
                when (uiState) {
                    is UiState.Loaded -> {
                        // The only category shown whatever the state. Its switch reads and writes
                        // the key from DataStoreHelper.reminderOnOffKey, and that key's default
                        // comes from a boolean resource.
                        val daysCategory = SettingsCategory(
                            title = stringResource(R.string.pref_reminder_category_days),
                            items = listOf(
                                SwitchSetting(
                                    preference = PreferenceItem(
                                        DataStoreHelper.reminderOnOffKey(this@ReminderSettingsActivity),
                                        booleanResource(R.bool.pref_reminder_on_off_default),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_on_off),
                                    singleLineTitle = false,
                                ),
                            ),
                        )
                        // For each MultiSetting, the values array supplies the keys and the labels
                        // array supplies the display text, matched by position. If the arrays
                        // differ in length, zip drops the extras from the longer one. A repeated
                        // value keeps only its last label. Each default is a set of stored values,
                        // not labels. Notes and birthdays each use their own default array;
                        // holidays use the shared one.
                        val notesCategory = SettingsCategory(
                            title = stringResource(R.string.pref_reminder_category_notes),
                            items = listOf(
                                SwitchSetting(
                                    preference = PreferenceItem(
                                        booleanPreferencesKey(this@ReminderSettingsActivity.getString(R.string.key_pref_reminder_notes_enabled_by_default)),
                                        booleanResource(R.bool.pref_reminder_notes_enabled_by_default_default),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_notes_default_enabled),
                                    summary = stringResource(id = R.string.pref_reminder_notes_default_enabled_summary),
                                    singleLineTitle = false,
                                ),
                                MultiSetting(
                                    preference = PreferenceItem(
                                        DataStoreHelper.reminderDaysToRemindNotesKey(this@ReminderSettingsActivity),
                                        stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_notes_values_default).toSet(),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_days_to_remind_notes),
                                    singleLineTitle = false,
                                    options = stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values)
                                        .zip(stringArrayResource(id = R.array.pref_reminder_array_days_to_remind)).toMap(),
                                ),
                            ),
                        )
                        // Has the same shape as the notes category: a switch whose key is built
                        // from a string resource, followed by a multi-select of days stored under
                        // the key from DataStoreHelper. All four categories are rebuilt on each
                        // recomposition of this branch, so changed resources such as a new locale
                        // are picked up.
                        val birthdaysCategory = SettingsCategory(
                            title = stringResource(R.string.pref_reminder_category_birthdays),
                            items = listOf(
                                SwitchSetting(
                                    preference = PreferenceItem(
                                        booleanPreferencesKey(this@ReminderSettingsActivity.getString(R.string.key_pref_reminder_birthdays)),
                                        booleanResource(R.bool.pref_reminder_birthdays_default),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_birthdays),
                                    summary = stringResource(id = R.string.pref_reminder_birthdays_summary),
                                    singleLineTitle = false,
                                ),
                                MultiSetting(
                                    preference = PreferenceItem(
                                        DataStoreHelper.reminderDaysToRemindBirthdaysKey(this@ReminderSettingsActivity),
                                        stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_birthdays_values_default).toSet(),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_days_to_remind_birthdays),
                                    singleLineTitle = false,
                                    options = stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values)
                                        .zip(stringArrayResource(id = R.array.pref_reminder_array_days_to_remind)).toMap(),
                                ),
                            ),
                        )
                        // Differs from the other two categories only in its summary string and in
                        // taking its default selection from the shared default array.
                        val holidaysCategory = SettingsCategory(
                            title = stringResource(R.string.pref_reminder_category_holidays_and_festivals),
                            items = listOf(
                                SwitchSetting(
                                    preference = PreferenceItem(
                                        booleanPreferencesKey(this@ReminderSettingsActivity.getString(R.string.key_pref_reminder_holidays)),
                                        booleanResource(R.bool.pref_reminder_holidays_default),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_holidays),
                                    summary = stringResource(id = R.string.pref_reminder_holidays_summary_without_regions),
                                    singleLineTitle = false,
                                ),
                                MultiSetting(
                                    preference = PreferenceItem(
                                        DataStoreHelper.reminderDaysToRemindHolidaysKey(this@ReminderSettingsActivity),
                                        stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values_default).toSet(),
                                    ),
                                    title = stringResource(id = R.string.pref_reminder_days_to_remind_holidays_and_festivals),
                                    singleLineTitle = false,
                                    options = stringArrayResource(id = R.array.pref_reminder_array_days_to_remind_values)
                                        .zip(stringArrayResource(id = R.array.pref_reminder_array_days_to_remind)).toMap(),
                                ),
                            ),
                        )

                        // Produces one category when enabled is false and four when it is true, in
                        // the order days, notes, birthdays, holidays. For example, switching the
                        // reminder toggle on, once the view model turns that into an enabled
                        // Loaded state, grows the list from one category to four.
                        val settingsItems = buildList {
                            add(daysCategory)
                            // The explicit cast is needed because a delegated property is not
                            // smart-cast by the when check. It cannot fail here because this
                            // branch only runs for Loaded.
                            if ((uiState as UiState.Loaded).enabled) {
                                add(notesCategory)
                                add(birthdaysCategory)
                                add(holidaysCategory)
                            }
                        }

                        // Given the same DataStore that the preference keys above belong to, so
                        // edits made in the list are written where the preferences flow in
                        // collectFlows reads them.
                        SettingsList(
                            items = settingsItems,
                            dataStore = this@ReminderSettingsActivity.dataStore,
                        )
                    }
                    is UiState.Loading -> Text(
                        modifier = Modifier.fillMaxSize(),
                        text = stringResource(R.string.loading),
                        textAlign = TextAlign.Center,
                    )
                    else -> {}
                }
            },
        )
    }

    /**
     * Picks the dark or light colors depending on the system theme.
     */
    @Composable
    override fun topBarColors(): Colors = if (isSystemInDarkTheme()) {
        // Both branches set the same primary, primary variant and secondary colors. Only the
        // remaining palette defaults differ, taken from darkColors or lightColors.
        darkColors(
            primary = colorResource(R.color.colorPrimary),
            primaryVariant = colorResource(R.color.colorPrimaryLight),
            secondary = colorResource(R.color.colorAccent),
        )
    } else {
        lightColors(
            primary = colorResource(R.color.colorPrimary),
            primaryVariant = colorResource(R.color.colorPrimaryLight),
            secondary = colorResource(R.color.colorAccent),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because Hilt injection and the activity's own setup happen in the
        // superclass onCreate.
        super.onCreate(savedInstanceState)
        // The view model outlives configuration changes but each activity does not, so every
        // recreated activity sets itself here again.
        viewModel.activity = this
        // Runs on every onCreate, so a rotation or other recreation records the screen once more
        // under the same fixed name.
        trackScreen("Reminder Settings Screen")
    }

    /**
     * Keeps every job the base class starts and appends one more. The whole list is returned so
     * the caller can cancel all of them together.
     */
    override suspend fun collectFlows(coroutineScope: CoroutineScope): List<Job> {
        val jobs = mutableListOf<Job>()
        jobs.addAll(super.collectFlows(coroutineScope))
        jobs.add(
            coroutineScope.launch {
                // collect suspends for as long as the flow is active, so it is launched in its own
                // coroutine rather than awaited here, which would keep this function from
                // returning the job list. Each emission, including the first, goes to
                // updateReminderSettings.
                viewModel.preferences.collect { preferences ->
                    viewModel.updateReminderSettings(preferences)
                }
            },
        )
        // Holds the base class's jobs first, followed by the preferences collector.
        return jobs
    }
}
