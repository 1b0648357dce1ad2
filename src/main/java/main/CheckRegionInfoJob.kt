package main

import ads.AdsState
import app.calendar.loaders.Main2ViewModel
import app.calendar.loaders.UploadCallbacks
import app.calendar.loaders.getUserProfile
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Restore purchase for a signed-in user whose profile is not read yet (DispatchLambda case 11
 * launches it with the loading shown): reads the profile, then offers the restore unless the user
 * is premium with the ads off.
 */
class CheckRegionInfoJob(private val viewModel: Main2ViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profile = viewModel.dataManager.getUserProfile(true)
        viewModel.userProfile = profile
        val activity = viewModel.navigator as Main2Activity? ?: return
        activity.hideLoading()
        if (profile?.isPremium != true || viewModel.shouldShowAds != AdsState.NO) {
            activity.showUploadDialog(UploadCallbacks(viewModel))
        }
    }
}
