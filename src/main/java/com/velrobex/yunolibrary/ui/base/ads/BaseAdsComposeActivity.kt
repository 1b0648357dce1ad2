package com.velrobex.yunolibrary.ui.base.ads

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

/**
 * A Compose screen with ads: draws [renderContent] in the screen's colors, and loads the
 * screen's interstitial ad. A subclass draws its content through one of [renderContent],
 * [RenderScreen], [Content] or [ScreenContent] and gives its colors through one of
 * [getScreenColors], [themeColors], [topBarColors], [topAppBarColors] or [createColors].
 */
abstract class BaseAdsComposeActivity<VM : ViewModel> : BaseComposeActivity() {

    abstract override val viewModel: VM

    /** Ad placements of the screen (empty when it shows none). */
    open val adPlacementOne: String = ""
    open val adPlacementTwo: String = ""

    private val interstitialAdHelper = InterstitialAdHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val interstitialAdUnitId = getInterstitialAdUnitId()
        if (interstitialAdUnitId.isNotEmpty()) {
            interstitialAdHelper.load(this, interstitialAdUnitId)
        }
        setContent {
            MaterialTheme(colors = getScreenColors()) {
                renderContent(viewModel)
            }
        }
    }

    @Composable
    open fun renderContent(viewModel: VM) = RenderScreen(viewModel)

    @Composable
    open fun RenderScreen(viewModel: VM) = Content(viewModel)

    @Composable
    open fun Content(viewModel: VM) = ScreenContent(viewModel)

    @Composable
    open fun ScreenContent(viewModel: VM) {
    }

    @Composable
    open fun getScreenColors(): Colors = themeColors()

    @Composable
    open fun themeColors(): Colors = topBarColors()

    @Composable
    open fun topBarColors(): Colors = topAppBarColors()

    @Composable
    open fun topAppBarColors(): Colors = createColors()

    @Composable
    open fun createColors(): Colors = if (isSystemInDarkTheme()) darkColors() else lightColors()

    /** The title and subtitle of the screen's top bar. */
    open fun getScreenTitle(): String = title?.toString() ?: ""

    open fun getScreenSubtitle(): String = ""

    open fun getSubtitle(): String = getScreenSubtitle()

    open fun getSummary(): String = ""

    /** The AdMob unit of the screen's banner (empty: no banner). */
    open fun getBannerAdUnitId(): String = ""

    /** The AdMob unit of the screen's full-screen ad (empty: none). */
    open fun getInterstitialAdUnitId(): String = ""

    fun getInterstitialAdHelper(): InterstitialAdHelper = interstitialAdHelper
}
