/*
 * Shows the zones of one region from a RegionAdditionalInfo and returns the picked zone to the
 * activity that opened it. The companion start puts the info as JSON and the region index into the
 * intent. onCreate parses them back, hands both to the view model, sets the title and, once per
 * view model, fills viewModel.zoneQuery with the region's zone names. The view model gets this
 * activity as its ZonePickerView handler, and onZoneSelected turns a zone position into a
 * RESULT_OK carrying the region index and that zone as JSON.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunolibrary.ui.base.BaseActivity
import core.AppInstance
import dagger.hilt.android.AndroidEntryPoint
import databinding.ZonePickerBinding
import zonelist.ZoneAdapter
import zonemodel.ZonePickerViewModel
import app.billing.flow.ZonePickerView

/** represents RegionAdditionalInfo Zone Screen */
@AndroidEntryPoint
class RegionAdditionalInfoZonePickerActivity :
    BaseActivity<ZonePickerBinding, ZonePickerViewModel>(), ZonePickerView {
    //region properties
    override val C_TAG: String = "RegionAdditionalInfoZonePickerActivity"

    override val layoutId: Int = R.layout.activity_region_zone_picker

    //endregion

    //region UI-properties
    private lateinit var binding: ZonePickerBinding
    /**
     * Starts empty; onCreate puts the zone names into viewModel.zoneQuery, not into this adapter.
     */
    private val zoneAdapter = ZoneAdapter(arrayListOf())
    private lateinit var linearLayoutManager: LinearLayoutManager
    //endregion

    //region additional info related logic & properties
    private var regionAdditionalInfo: RegionAdditionalInfo? = null
    /**
     * -1 means no region index was passed; onCreate treats it as missing input and closes the
     * screen.
     */
    @JvmField
    var selectedRegionIndex = -1
    //endregion

    //region overriden functions
    override val viewModel: ZonePickerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = mViewDataBinding as ZonePickerBinding
        // Lets the view model call back into this activity through the ZonePickerView methods,
        // such as onZoneSelected.
        this.viewModel.actionHandler = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // init linear layout manager for reycler view
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerZone.layoutManager = linearLayoutManager
        // Only the row position is passed on; it is later used as an index into the selected
        // region's zones.
        zoneAdapter.listener = { position, _, _ ->
            viewModel.onSelectZone(position)
        }
        binding.recyclerZone.adapter = zoneAdapter
        // Get needed data
        val bundle = this.intent.extras
        bundle?.let {
            val additionalInfoData = it.getString("additional_info_data")
            // If parsing throws, the stack trace is printed and regionAdditionalInfo stays null,
            // so the check below shows an error and finishes.
            try {
                regionAdditionalInfo = RegionAdditionalInfo.fromJson(additionalInfoData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An absent extra yields -1, which takes the error branch below.
            selectedRegionIndex = it.getInt("selected_region_index", -1)
        }
        viewModel.regionAdditionalInfo = regionAdditionalInfo
        viewModel.selectedRegionIndex = selectedRegionIndex
        if (regionAdditionalInfo != null && selectedRegionIndex != -1) {
            // There are more than 1 region then set region name
            if (regionAdditionalInfo!!.regions.size > 1) {
                supportActionBar!!.title =
                    regionAdditionalInfo!!.regions[selectedRegionIndex].name
            } else {
                supportActionBar!!.title = regionAdditionalInfo!!.name
            }
            // Fill the zone list only once
            if (!viewModel.isDataLoaded.get()) {
                val zoneNames = ArrayList<String>()
                for (zone in regionAdditionalInfo!!.regions[selectedRegionIndex].zones) {
                    zoneNames.add(zone.name)
                }
                // Clearing first keeps the query to exactly this region's zone names, in the
                // region's own order.
                viewModel.zoneQuery.clear()
                viewModel.zoneQuery.addAll(zoneNames)
                viewModel.setDataLoaded(true)
                viewModel.setLoading(false)
            }
            trackScreenName("Region Additional Info Zone Picker Screen")
            showBannerAd(
                findViewById<FrameLayout>(R.id.bannerAdsContainer),
                AppInstance.adsInstance!!.getBannerAdBuilder(this)
            )
        } else {
            // Missing info or index: show a generic error toast and close without setting a
            // result.
            Toast.makeText(
                mContext,
                R.string.simple_something_went_wrong,
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /** The picked zone goes back to the opener with its region index and the zone as JSON. */
    override fun onZoneSelected(position: Int) {
        // The position indexes this region's zones directly, the same list whose names filled
        // zoneQuery.
        val zone = regionAdditionalInfo!!.regions[selectedRegionIndex].zones[position]
        // The opener reads the region index back under "selected_region_index" and the zone JSON
        // under "zone".
        setResult(RESULT_OK, Intent().putExtra("selected_region_index", selectedRegionIndex).putExtra("zone", Gson().toJson(zone)))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //endregion

    companion object {
        /** Opens the zones of the region at [selectedRegionIndex] of [info]; the picked zone comes back to [activity]. */
        @JvmStatic
        fun start(activity: android.app.Activity, selectedRegionIndex: Int, info: RegionAdditionalInfo) =
            activity.startActivityForResult(Intent(activity, RegionAdditionalInfoZonePickerActivity::class.java)
                .putExtra("additional_info_data", Gson().toJson(info)).putExtra("selected_region_index", selectedRegionIndex), 5560)
    }
}
