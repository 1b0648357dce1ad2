package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import a4.f_2
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import hn.AppDataManager
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import p4.p_2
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

    val title: f_2<String> = f_2("")

    val category: f_2<String> = f_2("")

    val date: f_2<String> = f_2("")

    /**
     * The start and end calendars stay null until a date range is set; the third value holds the
     * text.
     */
    val dateRange: f_2<Triple<Calendar?, Calendar?, String>> = f_2(Triple(first = null, second = null, third = ""))

    val price: f_2<String> = f_2("")

    val address: f_2<String> = f_2("")

    val viewWebsiteText: f_2<String> = f_2("")

    /**
     * Images of discovery
     */
    val images: p_2<List<DiscoverImage>> = p_2()

    val selectedImage: androidx.databinding.f_2<DiscoverImage> = androidx.databinding.f_2()

    val expanded: ObservableBoolean = ObservableBoolean(false)

    /**
     * Both coordinates stay null until a location is set.
     */
    val location: f_2<Pair<Double?, Double?>> = f_2(
        Pair(first = null, second = null)
    )

    val websiteUrl: f_2<String> = f_2("")

    /**
     * Html.fromHtml(String, Int) exists only from API 24 (N), so older devices use the
     * one-argument form. Both give an empty Spanned until a description is set.
     */
    val description: f_2<Spanned> = f_2(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml("", Html.FROM_HTML_MODE_LEGACY)
        }
        else
        {
            Html.fromHtml("")
        }
    )

    val openingHours: f_2<String> = f_2("")

    val duration: f_2<String> = f_2("")

    val schedule: f_2<String> = f_2("")

    val ticketInfo: f_2<String> = f_2("")

    val remarks: f_2<String> = f_2("")

    /**
     * Progress and content both start hidden until the view supplies a discovery.
     */
    init {
        showProgress(visible = false)
        showContent(visible = false)
    }

    fun onViewWebsiteClicked(){
        // Does nothing when no discovery has been set.
        discovery?.run {
            viewModelScope.launch {
                view?.showLoadingDialog()
                // The website opens only after the availability request returns, and the loading
                // dialog is hidden first on either result.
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
