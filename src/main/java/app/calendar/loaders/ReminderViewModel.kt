package app.calendar.loaders

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import base.BaseViewModel
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The main screen's view-model base (Main2ViewModel extends it; its extension functions in this
 * package and the billing callbacks take it): the navigator is the main screen, plus the signed-in
 * check, the selected tab of the year-actions row and the discover page's state.
 */
abstract class ReminderViewModel(dataManager: CalendarApi) : BaseViewModel<Main2Navigator>(dataManager) {

    /** The selected tab of the year-actions tab row (StateValueSetter writes it). */
    @JvmField
    val selectedIndex = MutableStateFlow(0)

    /** The discover page's content: [Idle] until loaded, then [Loaded] or [Failed]. */
    @JvmField
    val screenState = MutableStateFlow<ScreenState>(Idle)

    /** Whether the discover page is loading. */
    @JvmField
    val loadingState = MutableStateFlow(false)

    /** Whether a user is signed in (the session the server gave at login is kept). */
    fun isUserSignedIn(): Boolean = (dataManager as CalendarRepository).getStoredApiToken().isNotEmpty()

    companion object {
        /** Reports [e] through [viewModel]'s error handling. */
        @JvmStatic
        fun postError(viewModel: ReminderViewModel, e: Throwable) = viewModel.handleError(e)
    }

    // lifted-out receivers (app/billing/flow)
    /** The attached screen, as the activity whose onError the billing flow reports to. */
    val activityHolder: BaseComposeActivity? get() = super.activityHolder as BaseComposeActivity?
}
