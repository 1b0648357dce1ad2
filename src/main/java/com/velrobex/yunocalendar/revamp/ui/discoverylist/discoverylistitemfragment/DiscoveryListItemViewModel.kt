/*
 * Drives a discovery list page fed either by a featured discovery passed in or by the full
 * discovery set fetched through the data manager. loadSelectedDiscoveries chooses whether and with
 * which category to load; loadDiscoverySimplifiedData fetches only when neither source exists,
 * otherwise filters the cached source and publishes it to discoverySimplifiedList. Both paths
 * build a filter-pair list that stays index-aligned with a list of display names, collapse repeats
 * with dropRepeatedFilters, and send the names and sort options to the view.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import hn.AppDataManager
import hn.Status
import jd.fetchTitleByLanguageCode
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import yn.BaseViewModel

class DiscoveryListItemViewModel(
    appDataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<DiscoveryListItemView>(appDataManager, schedulerProvider) {
    /**
     * While this is non-null, loadDiscoverySimplifiedData never fetches; it filters this object's
     * content instead.
     */
    var featuredDiscovery: FeaturedDiscovery? = null

    /**
     * Null until a successful fetch; the third list is the one filtered and published.
     */
    var discoveryData: Triple<List<FeaturedDiscovery>, List<Category>, List<DiscoverySimplified>>? = null

    val discoverySimplifiedList: MutableLiveData<List<DiscoverySimplified>> = MutableLiveData()

    val selectedDiscovery: ObservableField<DiscoverySimplified> = ObservableField()

    /**
     * Set only after a successful fetch: categoryId 0 clears it, while another id looks it up and
     * yields null when no category matches.
     */
    var selectedCategory = null as Category?

    val loading: ObservableBoolean = ObservableBoolean(true)
    val titleText: ObservableField<String> = ObservableField(getString(R.string.iconify_info) + " " + getString(R.string.empty_list))
    val vendorText: ObservableField<String> = ObservableField(getString(R.string.discover_vendor_text) + "  {mdi-launch}")

    /**
     * -1 means no category chosen, which sends loadSelectedDiscoveries to the featured path.
     */
    var selectedCategoryId = -1

    /**
     * Index 0 holds null for the all option; every later entry is a (categoryId, subcategoryId)
     * pair matching the name at the same index.
     */
    val categoryFilterPairs = ArrayList<Pair<Int, Int>?>()

    init{
        showContent(visible = false)
        showProgress(visible = true)
    }

    fun loadSelectedDiscoveries(){
        // When skipReload is true the call does nothing; when no category is chosen and there is
        // no featured discovery, nothing loads either.
        if (!DiscoveryListItemFlags.skipReload){
            if (selectedCategoryId != -1){
                loadDiscoverySimplifiedData(selectedCategoryId)
            }else{
                featuredDiscovery?.run {
                    loadDiscoverySimplifiedData()
                }
            }
        }
    }

    fun loadDiscoverySimplifiedData(categoryId: Int? = null, subcategoryId: Int? = null) {
        discoveryData.let {
            // Discoveries are fetched only when both sources are missing; if either exists,
            // filtering happens locally.
            if (it == null && featuredDiscovery == null){
                viewModelScope.launch {
                    val response = dataManager.fetchDiscoveries()
                    when (response.status){
                        Status.SUCCESS -> {
                            @Suppress("UNCHECKED_CAST")
                            discoveryData = response.data as Triple<List<FeaturedDiscovery>, List<Category>, List<DiscoverySimplified>>

                            // A null categoryId leaves the earlier selectedCategory unchanged.
                            categoryId?.let{
                                selectedCategory = when(it){
                                    0 -> null
                                    else -> {
                                        discoveryData!!.second.firstOrNull { it.id == categoryId }
                                    }
                                }
                            }
                            showContent(visible = true)
                            showProgress(visible = false)

                            val categoryFilterNameList = ArrayList<String>()
                            categoryFilterPairs.clear()
                            categoryFilterNameList.add(getString(R.string.all_common))
                            categoryFilterPairs.add(null)
                            selectedCategory?.let {
                                selectedCategory ->
                                val filteredData = discoveryData!!.third.filter { it.category.id == selectedCategory.id }
                                val selectedAppLanguageCode = dataManager.selectedAppLanguageCode
                                filteredData.forEach {
                                    discoverySimplified ->
                                    discoverySimplified.category.subcategories.forEach {
                                        subcategory ->
                                        categoryFilterPairs.add(Pair(selectedCategory.id, subcategory.id))
                                        categoryFilterNameList.add(listOf(subcategory).fetchTitleByLanguageCode(languageCode = selectedAppLanguageCode))
                                    }
                                }
                            }
                            dropRepeatedFilters(categoryFilterNameList)

                            // loading ends up true only when a category is selected.
                            loading.set(selectedCategory != null)

                            // Show filter to ui
                            view?.showCategoryFilters(categoryFilterNameList)

                            loadSortOptions()

                        }
                        else -> {
                            // On failure no filters or sort options are sent, yet content is shown
                            // and progress hidden.
                            handleError(response.exception)

                            showContent(visible = true)
                            showProgress(visible = false)
                        }
                    }
                }
            }else{
                // discoveryData wins over featuredDiscovery when both exist; a null categoryId
                // publishes the whole third list.
                discoveryData?.let { data ->
                    categoryId?.let{
                        // Without a subcategory, 0 means all; with one, the category id must match
                        // exactly, so 0 matches only discoveries whose category id is 0.
                        val filteredResult = if (subcategoryId == null){
                            if (categoryId == 0){
                                data.third
                            }else{
                                data.third.filter { it.category.id == categoryId }
                            }
                        }else{
                            // A discovery matches if any of its subcategories has the id.
                            data.third.filter { it.category.id == categoryId && it.category.subcategories.any { s -> s.id == subcategoryId } }
                        }
                        // Show discoveries to ui
                        discoverySimplifiedList.setValue(filteredResult)
                    } ?: discoverySimplifiedList.setValue(data.third)
                } ?: featuredDiscovery?.let { featuredDiscovery ->
                    if (categoryFilterPairs.isNullOrEmpty()){
                        // Filters for the featured path are built only while categoryFilterPairs
                        // is empty, so later calls reuse them and skip these view updates and
                        // visibility changes.
                        val categoryFilterNameList = ArrayList<String>()
                        val selectedAppLanguageCode = dataManager.selectedAppLanguageCode
                        categoryFilterPairs.clear()
                        categoryFilterNameList.add(getString(R.string.all_common))
                        categoryFilterPairs.add(null)
                        featuredDiscovery.content.forEach {
                            it.category.subcategories.forEach { subcategory ->
                                categoryFilterPairs.add(Pair(first = it.category.id, second = subcategory.id))
                                categoryFilterNameList.add(listOf(subcategory).fetchTitleByLanguageCode(languageCode = selectedAppLanguageCode))
                            }
                        }
                        dropRepeatedFilters(categoryFilterNameList)

                        // Show filter to ui
                        view?.showCategoryFilters(categoryFilterNameList)

                        loadSortOptions()

                        showContent(visible = true)
                        showProgress(visible = false)
                    }

                    // This local shadows the LiveData property, which the final line reaches
                    // through this.
                    var discoverySimplifiedList: List<DiscoverySimplified>? = null

                    // A null categoryId also leaves the local null.
                    categoryId?.takeIf { it != 0 }?.let {
                        // A categoryId of 0 means all, so it falls through to the unfiltered content.
                        discoverySimplifiedList = if (subcategoryId == null) {
                             featuredDiscovery.content.filter { discoverySimplified ->
                                discoverySimplified.category.id == categoryId
                            }
                        } else {
                            featuredDiscovery.content.filter { discoverySimplified ->
                                discoverySimplified.category.id == categoryId && discoverySimplified.category.subcategories.any { it.id == subcategoryId }
                            }
                        }
                    }

                    discoverySimplifiedList = discoverySimplifiedList ?: featuredDiscovery.content

                    // LiveData.setValue must run on the main thread, so this method must be called
                    // from it.
                    this.discoverySimplifiedList.setValue(discoverySimplifiedList)
                }
            }
        }
    }

    /**
     * Keeps the first of each repeated filter pair with its name in [names]. The contents are
     * replaced in place because categoryFilterPairs is a val that other code reads.
     */
    private fun dropRepeatedFilters(names: ArrayList<String>) {
        // zip stops at the shorter list, and distinctBy keeps the first of each pair, including
        // the single null; for example [null, (5,9), (5,9), (5,3)] with [All, A, A, B] becomes
        // [null, (5,9), (5,3)] with [All, A, B].
        val entries = categoryFilterPairs.zip(names).distinctBy { it.first }
        categoryFilterPairs.clear()
        categoryFilterPairs.addAll(entries.map { it.first })
        names.clear()
        names.addAll(entries.map { it.second })
    }

    /**
     * Date always comes before name, so a chosen option's index maps to these two entries.
     */
    fun loadSortOptions(){
        val sortOptions = ArrayList<String>()

        sortOptions.add(getString(R.string.discover_sort_list_option_date))
        sortOptions.add(getString(R.string.discover_sort_list_option_name))

        view?.showSortOptions(sortOptions)
    }
}
