/*
 * Drives the onboarding screen through one state flow that the view reads as uiStateFlow.
 * startOnboarding resets the state, launches loadOnboarding and notifies the attached
 * Main2Activity. loadOnboarding runs four checks in order and stops at the first one that sets a
 * state of its own. If none does, it shows a loading state and runs OnboardingPrepare on the IO
 * dispatcher. The activity comes from activityRef and may be null, so each call on it is skipped
 * when none is attached. Most states take method references back into this view model as their
 * callbacks.
 */
package onboarding

import androidx.lifecycle.viewModelScope
import app.billing.flow.SyncSource
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import common.OnboardingInputValues
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.PreferenceUtils

class OnboardingViewModel(
    dataManager: CalendarApi,
) : SyncSource(dataManager) {

    /**
     * Changed through update; uiStateFlow is a read-only view of it, and InstallationRecordCheck
     * also writes this field directly.
     */
    val uiState = MutableStateFlow<OnboardingUiState>(OnboardingUiState.InitialState)
    val uiStateFlow: StateFlow<OnboardingUiState> = uiState.asStateFlow()

    fun startOnboarding() {
        uiState.update { OnboardingUiState.InitialState }

        // launch returns at once, so the activity is notified below before loadOnboarding
        // finishes.
        viewModelScope.launch { loadOnboarding() }

        val activity = activityRef as Main2Activity?
        activity?.onOnboardingStarted()
    }

    // Each step returns true when it has shown a state of its own.
    private suspend fun loadOnboarding() {
        // A later step runs only when every earlier one returned false. For example, a finished
        // setup with a blank form name moves on to handleStartup.
        if (checkAndNavigate()) return
        if (validateInputs()) return
        if (handleStartup()) return
        if (shouldShowSignUpPrompt()) return

        initOnboarding()
    }

    private suspend fun checkAndNavigate(): Boolean {
        val repository = dataManager as CalendarRepository
        val hasCompletedSetup = repository.hasCompletedSetup()
        if (hasCompletedSetup) {
            return false
        } else {
            // Unfinished setup shows the start state and stops the chain.
            uiState.update { OnboardingUiState.StartState(onStartAction = ::startRevamp) }
            return true
        }
    }

    private fun validateInputs(): Boolean {
        val activity = activityRef as Main2Activity?
        val (name, bookingDate, emailAddress, phoneNumber) =
            if (activity == null) {
                // With no activity, all four values are null, so the name check below returns
                // false.
                OnboardingInputValues(
                    null,
                    null,
                    null,
                    null,
                )
            } else {
                OnboardingInputValues(
                    activity.formName,
                    activity.formBookingDate,
                    activity.formEmailAddress,
                    activity.formPhoneNumber,
                )
            }
        if (name.isNullOrBlank()) {
            return false
        }

        // A null date, email or phone falls back to an empty string. All three callbacks point to
        // retryIfFailed.
        uiState.update {
            OnboardingUiState.FormState(
                name = name,
                bookingDate = bookingDate ?: "",
                emailAddress = emailAddress ?: "",
                phoneNumber = phoneNumber ?: "",
                onNameChanged = ::retryIfFailed,
                onDateChanged = ::retryIfFailed,
                onContinue = ::retryIfFailed,
            )
        }
        return true
    }

    private suspend fun handleStartup(): Boolean {
        val repository = dataManager as CalendarRepository
        // When waitReady returns true, this step returns false, and startupAction is not launched.
        if (repository.waitReady()) return false

        // startupAction runs concurrently; the flags below are read without waiting for it.
        viewModelScope.launch { startupAction() }

        val activity = activityRef as Main2Activity?
        activity?.onStartupChecked()


        // firstOrNull gives null for a flow that completes without a value, and that counts as
        // false.
        val hasLoaded =
            (dataManager as CalendarRepository).loadedState.firstOrNull() ?: false
        val hasSeenIntro =
            (dataManager as CalendarRepository).introSeenState.firstOrNull() ?: false

        // Example: intro seen but not loaded gives SkipState(false, true).
        if (!hasSeenIntro || !hasLoaded) {
            uiState.update {
                OnboardingUiState.SkipState(
                    !hasSeenIntro,
                    !hasLoaded,
                    onSkip = ::skipIntro,
                    onNavigateWithoutSkip = ::prepare,
                )
            }
            return true
        }

        return false
    }

    private fun shouldShowSignUpPrompt(): Boolean {
        val repository = dataManager as CalendarRepository
        // A signed-in user never gets the prompt.
        if (repository.currentUser != null) return false

        val hasShownSignUpPrompt =
            PreferenceUtils.getBoolean(
                repository.preferenceStore.sharedPreferences,
                "HAS_SHOWN_SIGN_UP_PROMPT",
                false
            )

        if (!hasShownSignUpPrompt) {
            val message =
                repository.applicationContext.getString(
                    2131952996,
                    getPageName(R.string.customJourney_oneDayMapPage_title)
                )
            uiState.update {
                OnboardingUiState.PromptState(
                    message = message,
                    onSignIn = ::signInToGoogle,
                    onSignUpWithEmail = ::signUpWithEmail,
                    onLater = ::signUpLater,
                )
            }

            // The flag is set just after the prompt is shown, so later runs skip it while the flag
            // stays set.
            PreferenceUtils.putBoolean(
                repository.preferenceStore.sharedPreferences,
                "HAS_SHOWN_SIGN_UP_PROMPT",
                true
            )
            return true
        }

        return false
    }

    private suspend fun initOnboarding() {
        uiState.update {
            OnboardingUiState.LoadingState(
                onCancel = ::cancelLoading,
            )
        }
        // OnboardingPrepare runs on IO and switches back to Main itself for startupLoad.
        withContext(context = Dispatchers.IO) {
            OnboardingPrepare(this@OnboardingViewModel)()
        }
    }

    fun retryIfFailed() {
        // Acts only while loading; in any other state the call does nothing.
        if (uiStateFlow.value is OnboardingUiState.LoadingState) {
            uiState.update { OnboardingUiState.InitialState }
            viewModelScope.launch { retryOnboarding() }
        }
    }

    fun retryPendingAction() {
        // Acts only from the start state; in any other state the call does nothing.
        if (uiStateFlow.value is OnboardingUiState.StartState) {
            uiState.update { OnboardingUiState.InitialState }
            viewModelScope.launch { retryPending() }
        }
    }

    private fun resetToInitial() {
        uiState.update { OnboardingUiState.InitialState }
        val activity = activityRef as Main2Activity?
        activity?.onOnboardingReset()
    }

    private suspend fun clearAllData(): Any? {
        val repository = dataManager as CalendarRepository
        return repository.clearAll()
    }

    override fun onAttach() {
        super.onAttach()

        // Sets the screen name on each attach, when an activity is present.
        val activity = activityRef as Main2Activity?
        activity?.screenName = "On Boarding Screen"
    }
}
