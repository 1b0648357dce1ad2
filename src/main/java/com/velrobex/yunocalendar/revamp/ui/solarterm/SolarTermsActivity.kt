/*
 * Lists the solar terms of one year and lets the user switch the year from the toolbar menu. The
 * year comes from the "year" intent extra, is overridden by saved state and is written back in
 * onSaveInstanceState. onCreate configures the adapter with country code and app language, loads
 * the terms once per view model, and shows banner and interstitial ads. The year menu item lists
 * all calendar years plus a default entry, and picking a year reloads the terms. Back may show the
 * loaded interstitial instead of closing the screen.
 */
package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendarutil.CalendarUtils
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.velrobex.yunocalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity
import core.AppInstance
import dagger.hilt.android.AndroidEntryPoint
import databinding.SolarTermsBinding
import decoration.TownItemDecoration
import solarmodel.SolarTermsView
import solarmodel.SolarTermsViewModel
import termlist.SolarTermsAdapter

/** shows solar terms  */
@AndroidEntryPoint
class SolarTermsActivity : BaseActivity<SolarTermsBinding, SolarTermsViewModel>(), SolarTermsView {
    //region properties
    override val C_TAG = "SolarTermsActivity"

    override val layoutId: Int = R.layout.activity_solar_terms

    //endregion

    //region UI-properties
    private lateinit var binding: SolarTermsBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Starts empty; the rows it displays come through the view model.
     */
    private val adapter = SolarTermsAdapter(ArrayList())
    //endregion

    //region solar term logic
    private var year = -1
    //endregion

    //region overriden functions
    override val viewModel: SolarTermsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = mViewDataBinding as SolarTermsBinding
        this.viewModel.actionHandler = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Initiate recycler view
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerviewSolarTerm.layoutManager = linearLayoutManager
        // Country code and language are set before the adapter is attached to the list.
        adapter.countryCode = viewModel.mDataManager.countryCode
        adapter.appLanguage = viewModel.mDataManager.appLanguage
        // A row for which checkOwnedPosition returns false shows a toast; other taps do nothing
        // here.
        adapter.itemClickListener = { position, _, _ ->
            if (!adapter.checkOwnedPosition(position)) {
                onItemClickShowToast()
            }
        }
        binding.recyclerviewSolarTerm.adapter = adapter
        // The decoration is built from the same adapter the list shows.
        val itemDecoration = TownItemDecoration(adapter)
        binding.recyclerviewSolarTerm.addItemDecoration(itemDecoration)
        val bundle = this.intent.extras
        bundle?.let {
            year = it.getInt("year", -1)
        }
        // A saved year wins over the intent's year, so a year picked from the menu survives
        // recreation.
        savedInstanceState?.let {
            year = it.getInt("year", year)
        }
        // A year of -1 here means neither the intent nor saved state supplied one, so the screen
        // shows an error and closes.
        if (year == -1) {
            Toast.makeText(
                mContext,
                R.string.simple_something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
            finish()
        } else {
            supportActionBar!!.title = getString(R.string.solar_term_activity_title)
            // The loaded flag lives in the view model, so recreating the activity does not load
            // the terms again.
            if (!viewModel.isDataLoaded.get()) {
                viewModel.loadSolarTerms(year)
            }
            trackScreenName("Solar Terms Screen")
            setScreenNames("Solar Terms Year $year", "Solar Terms Screen")
            showBannerAd(
                findViewById<FrameLayout>(R.id.bannerAdsContainer),
                AppInstance.adsInstance!!.getBannerAdBuilder(this)
            )
            // the ads instance has to be available here
            AppInstance.adsInstance!!
            // admob show full screen ad
            loadInterstitialAd(getString(R.string.admob_ad_solar_terms))
        }
    }

    override fun onBackPressed() {
        // When an ad should be shown, that back press shows it and does not close the screen; a
        // null ad does nothing.
        if (shouldShowAdmobFullAd()) {
            (interstitialAdLoader.admobInterstitialAd as InterstitialAd?)?.show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so the onCreate saved-state branch can restore the year.
        outState.putInt("year", year)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_year, menu)
        val item = menu.findItem(R.id.menu_item_year)
        // The menu item's title is the current year as a plain number.
        item.title = year.toString()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_year -> {
                viewModel.mDataManager.countryCode
                val calendarYears = CalendarUtils.getAllCalendarYears()
                val stringYears: MutableList<String> = ArrayList()
                for (i in calendarYears) {
                    stringYears.add(CalendarUtils.getYearDisplayName(i, this))
                }
                // Add solar term default
                stringYears.add(getString(R.string.solar_term_default_year_name))
                showYearDialog(this, stringYears) { position: Int ->
                    val years = CalendarUtils.getAllCalendarYears()
                    // Positions below the year count map to a year; with 10 years, tapping the
                    // default entry at position 10 fails this check and changes nothing.
                    if (position < years.size) {
                        year = years[position]
                        // The tapped item's title is updated in place, so the menu need not be
                        // rebuilt.
                        item.title = year.toString()
                        viewModel.loadSolarTerms(year)
                    }
                }
                return true
            }
            android.R.id.home -> {
                // Up goes through onBackPressed, so it can also show the interstitial.
                this.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion

    companion object
}
