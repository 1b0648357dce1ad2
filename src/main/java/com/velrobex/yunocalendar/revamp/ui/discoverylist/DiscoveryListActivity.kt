package com.velrobex.yunocalendar.revamp.ui.discoverylist

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import discovery.DiscoveryListCompanion
import discovery.DiscoveryListNavigator

/**
 * The discovery list: the view model's title and the categories it lists (all of them, or the one
 * given); a category shows only itself.
 */
class DiscoveryListActivity : BaseAdsComposeActivity<DiscoveryListViewModel>(), DiscoveryListNavigator {

    override val viewModel: DiscoveryListViewModel by viewModels()

    private val categories = mutableStateOf<List<Pair<Category, String>>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = intent.getStringExtra(DiscoveryListCompanion.EXTRA_CATEGORY)?.let { Gson().fromJson(it, Category::class.java) }
        viewModel.selectCategory(category)
    }

    override fun onCategoriesLoaded(categories: List<Pair<Category, String>>) {
        this.categories.value = categories
    }

    override fun loadPage(page: Int) {
    }

    @Composable
    override fun ScreenContent(viewModel: DiscoveryListViewModel) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(viewModel.title.get().orEmpty())
            for ((category, name) in categories.value) {
                Text(name, Modifier.fillMaxWidth().clickable { viewModel.selectCategory(category) }.padding(vertical = 8.dp))
            }
        }
    }

    companion object
}
