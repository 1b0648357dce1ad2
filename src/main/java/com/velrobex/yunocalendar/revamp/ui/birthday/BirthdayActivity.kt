/*
 * Shows the user's saved birthdays in a Compose screen, with a search bar, a dialog to add a
 * birthday, a long-press dialog to edit or delete one, and a count header. The list data comes
 * from the view model. collectFlows turns each emission of viewModel.birthdays into a Success
 * state and computes the position to scroll to. renderContent reads that state through
 * lifecycle-bound flows and keeps all dialog and search flags in remembered Compose state. Clicks
 * reach the activity through viewModel.navigator, which onCreate sets. The activity then opens
 * reminder settings, a day screen or the date picker.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import analytics.logAnalyticsEvent
import ads.getSpecialScreenBannerAdUnitId
import ads.getSpecialScreenInterstitialAdUnitId
import ads.myAdsHelper
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import birthdayui.BirthdayList
import birthdayui.BirthdayNavigator
import birthdayui.BirthdayUiState
import birthdayui.EmptyBirthdays
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import dagger.hilt.android.AndroidEntryPoint
import dateutil.toCalendar
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pickerutil.toPickerValue

@AndroidEntryPoint
class BirthdayActivity : Hilt_BirthdayActivity(), BirthdayNavigator {

    override val viewModel: BirthdayViewModel by viewModels()

    @SuppressLint("UnrememberedMutableState")
    @Composable
    override fun renderContent(viewModel: BirthdayViewModel) {
        val scaffoldState = rememberScaffoldState()
        // The locale from the app configuration formats the count header and is passed to the
        // list. The dialogs' date labels use DateFormat's default locale instead.
        val locale = viewModel.conf.getLocale()

        // pickerVisible controls the add-birthday dialog, not the date picker. The same
        // setPickerVisible/isPickerVisible helpers also drive isSearchExpanded.
        val pickerVisible = remember { mutableStateOf(false) }
        // Despite its name, this flag shows the edit dialog, which the delete dialog's Edit button
        // opens.
        val reminderSettingsDialogVisible = remember { mutableStateOf(false) }
        val editTargetBirthday = remember { mutableStateOf<Birthday?>(null) }
        val deleteDialogVisible = remember { mutableStateOf(false) }
        // This is a local text buffer for the add and edit dialogs. It is separate from
        // viewModel.searchQuery, which filters the list.
        val searchQuery = remember { mutableStateOf("") }
        // Starts one year before today. The picker's max date is today, so the default always lies
        // inside the selectable range.
        val selectedDate = remember {
            val instance = Calendar.getInstance()
            instance.add(Calendar.YEAR, -1)
            mutableStateOf(instance)
        }
        val isSearchExpanded = remember { mutableStateOf(false) }
        val searchText = remember { mutableStateOf("") }

        val lifecycleOwner = LocalLifecycleOwner.current
        // The key is the flow and the lifecycle owner, so the flowWithLifecycle wrapper is built
        // once rather than on every recomposition. Collection pauses while the activity is below
        // STARTED.
        val uiStateFlow = remember(viewModel.uiStateFlow, lifecycleOwner) {
            viewModel.uiStateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        }
        val userIdFlow = remember(viewModel.userId, lifecycleOwner) {
            viewModel.userId.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        }
        val reminderEnabledFlow = remember(viewModel.birthdayReminderEnabled, lifecycleOwner) {
            viewModel.birthdayReminderEnabled.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        }

        // These initial values are used until the first emission: a Loading state, user id 0 and
        // reminders shown as off.
        val uiState = uiStateFlow.collectAsState(initial = BirthdayUiState.Loading)
        val userId = userIdFlow.collectAsState(initial = 0L)
        val reminderEnabledState = reminderEnabledFlow.collectAsState(initial = false)

        // The top bar switches between two app bars that slide in opposite directions. The search
        // bar enters from the right edge while the title bar leaves to the left, and the reverse
        // happens on close.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                val focusRequester = remember { FocusRequester() }

                AnimatedVisibility(
                    visible = isPickerVisible(isSearchExpanded),
                    enter = slideInHorizontally(initialOffsetX = { it }),
                    exit = slideOutHorizontally(targetOffsetX = { it })
                ) {
                    // Typing updates both the visible text and viewModel.searchQuery, so the list
                    // filter follows each keystroke.
                    TopAppBar(
                        title = {
                            TextField(
                                value = getSearchText(searchText),
                                onValueChange = {
                                    searchText.value = it
                                    viewModel.searchQuery.value = it
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester),
                                singleLine = true
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = {
                                searchText.value = ""
                                viewModel.searchQuery.value = ""
                                setPickerVisible(isSearchExpanded, false)
                            }) {
                                // The back arrow leaves search mode and clears both copies of the
                                // query, the same steps the BackHandler below takes.
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                            }
                        }
                    )
                }

                AnimatedVisibility(
                    visible = !isPickerVisible(isSearchExpanded),
                    enter = slideInHorizontally(initialOffsetX = { -it }),
                    exit = slideOutHorizontally(targetOffsetX = { -it })
                ) {
                    TopAppBar(
                        title = { Text(text = "Birthdays") },
                        actions = {
                            IconButton(onClick = { setPickerVisible(isSearchExpanded, true) }) {
                                Icon(imageVector = Icons.Default.Search, contentDescription = null)
                            }
                            IconButton(onClick = { viewModel.navigator?.onReminderSettingsClick() }) {
                                Icon(
                                    imageVector = Icons.Default.Notifications,
                                    contentDescription = null,
                                    modifier = Modifier.alpha(if (reminderEnabledState.value) 1f else 0.5f)
                                )
                            }
                            IconButton(onClick = {
                                searchQuery.value = ""
                                setPickerVisible(pickerVisible, true)
                            }) {
                                // Clears the dialog buffer before opening the add dialog, so text
                                // left from a previous edit does not carry over.
                                Icon(imageVector = Icons.Default.Add, contentDescription = null)
                            }
                        }
                    )
                }

                // Leaving search mode clears the query
                BackHandler(enabled = isPickerVisible(isSearchExpanded)) {
                    searchText.value = ""
                    viewModel.searchQuery.value = ""
                    setPickerVisible(isSearchExpanded, false)
                }

                LaunchedEffect(isPickerVisible(isSearchExpanded)) {
                    if (isPickerVisible(isSearchExpanded)) {
                        focusRequester.requestFocus()
                    }
                }
            }
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Any state other than Success or Loading renders an empty column.
                when (getUiState(uiState)) {
                    is BirthdayUiState.Success -> {
                        // The header shows the size of yearEvents.first and is hidden while
                        // searching or when that collection is empty.
                        AnimatedVisibility(
                            visible = !isPickerVisible(isSearchExpanded) &&
                                (uiState.value as BirthdayUiState.Success).yearEvents.first.isNotEmpty(),
                            enter = expandVertically(),
                            exit = shrinkVertically()
                        ) {
                            Text(
                                text = String.format(
                                    locale,
                                    "%d",
                                    (uiState.value as BirthdayUiState.Success).yearEvents.first.size
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                textAlign = TextAlign.Center
                            )
                        }

                        // The list is built from yearEvents.second. When it is empty, the
                        // empty-state view is shown only when no search text is entered. Otherwise
                        // the "empty list" message means the search matched nothing.
                        if ((uiState.value as BirthdayUiState.Success).yearEvents.second.isNotEmpty()) {
                            // Remembered with the state holders as keys, so recompositions pass
                            // the same lambda instance to BirthdayList. A long press stores the
                            // birthday and opens the edit/delete dialog.
                            val onItemLongClick = remember(editTargetBirthday, deleteDialogVisible) {
                                { birthday: Birthday ->
                                    editTargetBirthday.value = birthday
                                    setDeleteDialogVisible(deleteDialogVisible, true)
                                }
                            }
                            // viewModel.selectedPosition, computed in collectFlows, tells the list
                            // where to start scrolled.
                            BirthdayList(
                                (uiState.value as BirthdayUiState.Success).yearEvents.second,
                                locale,
                                { calendar: Calendar -> viewModel.navigator?.onDateSelected(calendar) },
                                onItemLongClick,
                                userId.value,
                                { viewModel.navigator?.onReminderSettingsClick() },
                                viewModel.selectedPosition
                            )
                        } else if (getSearchText(searchText).isEmpty()) {
                            // Closes search, clears its text and opens the add dialog, in that
                            // order.
                            val onAddClick = remember(searchText, isSearchExpanded, pickerVisible) {
                                {
                                    searchText.value = ""
                                    setPickerVisible(isSearchExpanded, false)
                                    setPickerVisible(pickerVisible, true)
                                }
                            }
                            EmptyBirthdays(Modifier.fillMaxWidth(), onAddClick)
                        } else {
                            Text(
                                text = stringResource(R.string.empty_list),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 64.dp),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    is BirthdayUiState.Loading -> {
                        Text(
                            text = stringResource(R.string.loading),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                    }

                    else -> {}
                }
            }

            // Dialogs
            AnimatedVisibility(visible = isPickerVisible(pickerVisible)) {
                // Remembered inside the animated content, so the name starts empty again once the
                // dialog has fully hidden and is shown anew.
                var name by remember { mutableStateOf("") }
                AlertDialog(
                    onDismissRequest = { setPickerVisible(pickerVisible, false) },
                    text = {
                        Column {
                            TextField(value = name, onValueChange = { name = it }, singleLine = true)
                            // The picker callback writes the chosen date back into selectedDate,
                            // which recomposes this button's label.
                            TextButton(onClick = {
                                viewModel.showDatePicker(
                                    selectedDate.value
                                ) { selectedDate.value = it }
                            }) {
                                // This date label uses DateFormat's default locale rather than the
                                // configured one.
                                Text(text = DateFormat.getDateInstance().format(selectedDate.value.time))
                            }
                        }
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.saveBirthday(name, selectedDate.value)
                            setPickerVisible(pickerVisible, false)
                        }) {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    }
                )
            }

            // In the edit dialog the name can be changed, but the date is shown only as text. The
            // date keeps the value copied from the birthday by the Edit button.
            AnimatedVisibility(visible = reminderSettingsDialogVisible.value) {
                AlertDialog(
                    onDismissRequest = { setReminderDialogVisible(reminderSettingsDialogVisible, false) },
                    text = {
                        Column {
                            TextField(
                                value = searchQuery.value,
                                onValueChange = { searchQuery.value = it },
                                singleLine = true
                            )
                            Text(text = DateFormat.getDateInstance().format(selectedDate.value.time))
                        }
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.saveBirthday(searchQuery.value, selectedDate.value, editTargetBirthday.value)
                            setReminderDialogVisible(reminderSettingsDialogVisible, false)
                        }) {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    }
                )
            }

            // Opened by a long press on a list item. Both buttons act on editTargetBirthday, set
            // by that press.
            AnimatedVisibility(visible = deleteDialogVisible.value) {
                AlertDialog(
                    onDismissRequest = { setDeleteDialogVisible(deleteDialogVisible, false) },
                    confirmButton = {
                        TextButton(onClick = {
                            setDeleteDialogVisible(deleteDialogVisible, false)
                            searchQuery.value = editTargetBirthday.value?.content ?: ""
                            editTargetBirthday.value?.let { selectedDate.value = it.dateKey.toCalendar() }
                            setReminderDialogVisible(reminderSettingsDialogVisible, true)
                        }) {
                            Text(text = "Edit")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = {
                            editTargetBirthday.value?.let { viewModel.deleteBirthday(it) }
                            setDeleteDialogVisible(deleteDialogVisible, false)
                        }) {
                            Text(text = "Delete")
                        }
                    }
                )
            }
        }
    }

    @Composable
    override fun getScreenColors(): Colors {
        // Both branches pass the same three colour resources. Only the unset slots differ, taking
        // darkColors or lightColors defaults.
        return if (isSystemInDarkTheme()) {
            darkColors(primary = colorResource(R.color.colorPrimary5),
                primaryVariant = colorResource(R.color.colorPrimaryLight5),
                secondary = colorResource(R.color.colorAccent5))
        } else {
            lightColors(primary = colorResource(R.color.colorPrimary5),
                primaryVariant = colorResource(R.color.colorPrimaryLight5),
                secondary = colorResource(R.color.colorAccent5))
        }
    }

    /**
     * The returned list holds the jobs from the superclass plus the birthday collector added here.
     */
    override suspend fun collectFlows(coroutineScope: CoroutineScope): MutableList<Job> {
        val jobs = mutableListOf<Job>()

        jobs.addAll(super.collectFlows(coroutineScope))

        jobs.add(coroutineScope.launch {
            // Each emission replaces the UI state with a new Success state. The scroll position is
            // recomputed only when no search query is active.
            viewModel.birthdays.collect { pair ->
                viewModel.uiState.value = BirthdayUiState.Success(pair)
                if (viewModel.searchQuery.value.isEmpty()) {
                    // Scroll to respective position: a little before the first upcoming birthday
                    val controlDate: Calendar = viewModel.calendarOfInterest.value
                    // targetPosition ends as the index of the first item whose date, moved into
                    // the current year, is after controlDate, stepped back by up to two items.
                    // Example: items dated 5 Jan, 10 Mar, 1 Jun and 9 Sep with controlDate 1 Jul:
                    // three items are not after it, so the count reaches 3, and 9 Sep moves it
                    // back to 1. If no item is after controlDate, the loop finishes without the
                    // step-back and the position equals the list size.
                    val items = (viewModel.uiState.value as BirthdayUiState.Success).yearEvents.second
                    var targetPosition = 0
                    for (index in items.indices) {
                        val targetCalendar = items[index].dateKey.toCalendar()
                        // The year is replaced so dates stored with a birth year are compared as
                        // this year's dates.
                        targetCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))

                        // A date equal to controlDate counts as already passed, because only
                        // strictly later dates stop the count.
                        if (!targetCalendar.after(controlDate)) {
                            targetPosition++
                            continue
                        }
                        if (targetPosition >= 2) {
                            targetPosition -= 2
                        } else if (targetPosition >= 1) {
                            targetPosition -= 1
                        }
                        break
                    }
                    viewModel.selectedPosition = targetPosition
                }
            }
        })
        return jobs
    }

    override fun onReminderSettingsClick() {
        // The event is tracked before the reminder settings screen starts.
        trackEvent("Birthdays", "Reminder Settings")
        ReminderSettingsActivity.start(this)
    }

    override fun onDateSelected(calendar: Calendar?) {
        // A null calendar is ignored: nothing is logged and no screen opens.
        if (calendar != null) {
            logAnalyticsEvent(getAnalytics(), "birthday", "birthday_click")

            // Calendar.MONTH is zero-based, so one is added before passing year, month and day to
            // the day screen.
            InteractiveScreensActivity.start(
                this,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH],
                false,
                false,
            )
        }
    }

    override fun getBannerAdUnitId(): String {
        // myAdsHelper must be non-null here, or the !! throws a NullPointerException.
        return myAdsHelper!!.getSpecialScreenBannerAdUnitId(this)
    }

    override fun getInterstitialAdUnitId(): String {
        return myAdsHelper!!.getSpecialScreenInterstitialAdUnitId(this)
    }

    /**
     * These helpers only read or write a state's value. The same visibility setter serves the
     * search bar and the add dialog.
     */
    companion object {
        fun setPickerVisible(state: MutableState<Boolean>,
                             visible: Boolean) {
            state.value = visible
        }

        fun isPickerVisible(state: MutableState<Boolean>): Boolean {
            return state.value
        }

        fun setReminderDialogVisible(state: MutableState<Boolean>,
                                     visible: Boolean) {
            state.value = visible
        }

        fun getSearchText(state: MutableState<String>): String {
            return state.value
        }

        fun getUiState(state: State<BirthdayUiState>): BirthdayUiState {
            return state.value
        }

        fun setDeleteDialogVisible(state: MutableState<Boolean>,
                                   visible: Boolean) {
            state.value = visible
        }
    }

    /**
     * When selectedDate is null, the picker opens on today.
     */
    override fun showDatePicker(selectedDate: Calendar?,
                                firstDayOfWeek: Int,
                                selectedCalendar: ((Calendar) -> Unit)?) {
        val calendar = selectedDate ?: Calendar.getInstance()
        val datePickerDialog: DatePickerDialog = DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                val selected = Calendar.getInstance()
                // monthOfYear from the picker is zero-based, matching Calendar.set. The hour and
                // minute stay at the moment of picking because the Calendar starts from now.
                selected.set(year, monthOfYear, dayOfMonth)
                selectedCalendar?.invoke(selected)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH])

        // The earliest date is January 1, 1900, and the latest is today, so future dates cannot be
        // picked.
        val minCalendar = Calendar.getInstance()
        minCalendar.set(Calendar.YEAR, 1900)
        minCalendar.set(Calendar.MONTH, 0)
        minCalendar.set(Calendar.DATE, 1)
        datePickerDialog.setMaxDate(Calendar.getInstance())
        datePickerDialog.setMinDate(minCalendar)
        datePickerDialog.version = DatePickerDialog.Version.VERSION_1
        // Which days can be picked comes from the configured date picker setting, converted by
        // toPickerValue.
        datePickerDialog.setSelectableDays(viewModel.conf.getDatePickerSetting().toPickerValue())
        datePickerDialog.setFirstDayOfWeek(firstDayOfWeek)

        // The fragment manager shows the dialog under a fixed tag.
        datePickerDialog.show(supportFragmentManager, "birthdayDatePickerDialog")
    }

    override fun onBackPressed() {
        // A loaded interstitial ad is shown instead of leaving. Only when no ad is loaded does
        // back run the default handling.
        if (getInterstitialAdHelper().isAdLoaded()) {
            getInterstitialAdHelper().showAd(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate. The UI's navigator?. calls do nothing until this assignment.
        viewModel.navigator = this
        logScreenView("Birthday Screen")
    }

    override fun onResume() {
        super.onResume()
    }
}
