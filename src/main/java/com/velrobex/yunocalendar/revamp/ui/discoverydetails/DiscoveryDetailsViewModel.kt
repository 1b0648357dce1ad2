/*
 * Holds the data-bound fields of a discovery details screen, each starting from an empty value
 * (blank strings, null pairs and triple members, an empty Spanned) so bindings never see null
 * text. Content and progress are both hidden at creation. The website action reads the discovery
 * property, runs a coroutine that shows a loading dialog, asks the data manager whether the
 * discovery is available, then hides the dialog and hands the discovery's web URL to the view.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import hn.AppDataManager
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import yn.BaseViewModel
import java.util.Calendar

class DiscoveryDetailsViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider,
) : BaseViewModel<DiscoveryDetailsView>(
    dataManager,
    schedulerProvider
) {

    var discovery: Discovery? = null

    val title: ObservableField<String> = ObservableField("")

    val category: ObservableField<String> = ObservableField("")

    val date: ObservableField<String> = ObservableField("")

    /**
     * Two optional Calendar values and a string; both calendars stay null until something fills
     * them.
     */
    val dateRange: ObservableField<Triple<Calendar?, Calendar?, String>> = ObservableField(Triple(first = null, second = null, third = ""))

    val price: ObservableField<String> = ObservableField("")

    val address: ObservableField<String> = ObservableField("")

    val viewWebsiteText: ObservableField<String> = ObservableField("")

    /**
     * Images of discovery
     */
    val images: MutableLiveData<List<DiscoverImage>> = MutableLiveData()

    val selectedImage: ObservableField<DiscoverImage> = ObservableField()

    val expanded: ObservableBoolean = ObservableBoolean(false)

    /**
     * Both numbers start null, so binding code must handle an unset pair.
     */
    val location: ObservableField<Pair<Double?, Double?>> = ObservableField(
        Pair(first = null, second = null)
    )

    val websiteUrl: ObservableField<String> = ObservableField("")

    /**
     * On API 24 (N) and above the flag-taking overload is used, because the single-argument
     * Html.fromHtml is deprecated there.
     */
    val description: ObservableField<Spanned> = ObservableField(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY)
        }
        else
        {
            Html.fromHtml("")
        }
    )

    val openingHours: ObservableField<String> = ObservableField("")

    val duration: ObservableField<String> = ObservableField("")

    val schedule: ObservableField<String> = ObservableField("")

    val ticketInfo: ObservableField<String> = ObservableField("")

    val remarks: ObservableField<String> = ObservableField("")

    /**
     * Nothing is visible until data is bound, so neither the progress indicator nor the content
     * shows at start.
     */
    init {
        showProgress(visible = false)
        showContent(visible = false)
    }

    fun onViewWebsiteClicked(){
        // When discovery is null the click does nothing and no dialog appears.
        discovery?.run {
            viewModelScope.launch {
                // The dialog is shown before the suspending availability check and hidden before
                // the website opens.
                view?.showLoadingDialog()
                val isDiscoveryAvailable = dataManager.isDiscoveryAvailable(discoveryId = discovery!!.id)
                if (isDiscoveryAvailable){
                    view?.hideLoadingDialog()
                    view?.openWebsite(discovery?.webUrl)
                }else {
                    view?.hideLoadingDialog()
                    view?.openWebsite(discovery?.webUrl)
                }
            }
        }
    }
}
