package com.velrobex.yunolibrary.ui.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.ads.InterstitialAdHelper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

/**
 * The base of the layout (data-binding) screens: inflates [layoutId], makes the binding [B] over
 * it with the view model as its variable, attaches the view model (the screen becomes its
 * navigator), collects its flows while the screen is started, and gives the subclasses the
 * loading indicator, messages, dialogs, ads, error display and analytics calls.
 *
 * The binding class is the screen's type argument [B]: a subclass of ViewDataBinding with a
 * constructor taking the layout's root view.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel> : ScreenActivity() {

    /** The screen's view model. */
    abstract override val viewModel: VM

    /** The layout of the screen. */
    open val layoutId: Int
        get() = layoutResId

    open val layoutResId: Int
        get() = 0

    /** The tag the screen logs and tracks under. */
    open val C_TAG: String
        get() = logTag

    open val logTag: String
        get() = javaClass.simpleName

    /** How the screen was reached (0 unless the screen says otherwise). */
    open val navigationMode: Int
        get() = 0

    /** Set when the screen's content must be loaded again when it is shown. */
    var needsRefresh: Boolean = false

    /** Set when the screen's pages must be built again. */
    var shouldResetPages: Boolean = false

    lateinit var mContext: Context

    lateinit var mViewDataBinding: B

    val mBinding: B
        get() = mViewDataBinding

    val viewDataBinding: B
        get() = mViewDataBinding

    /** The screen's full-screen ad. */
    val interstitialAdLoader = InterstitialAdHelper()

    private var screenName: String? = null
    private var screenClass: String? = null

    open fun getScreenName(): String = screenName ?: C_TAG

    /** The binding variable that holds the view model. */
    open fun getBindingVariable(): Int = 0

    open fun provideViewModel(): VM = viewModel

    override fun createContent() {
        mContext = this
        mViewDataBinding = createBinding()
        mViewDataBinding.setLifecycleOwner(this)
        mViewDataBinding.setVariable(getBindingVariable(), provideViewModel())
        mViewDataBinding.executePendingBindings()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createBinding(): B {
        setContentView(layoutId)
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val bindingClass = bindingClass()
        if (bindingClass != null && bindingClass != ViewDataBinding::class.java) {
            return bindingClass.getConstructor(View::class.java).newInstance(root) as B
        }
        return ViewDataBinding(root) as B
    }

    /** The class given for [B] somewhere up the screen's class hierarchy. */
    private fun bindingClass(): Class<*>? {
        val bindings = HashMap<TypeVariable<*>, Type>()
        var type: Type? = javaClass
        while (type != null) {
            val raw = (if (type is ParameterizedType) type.rawType else type) as? Class<*> ?: return null
            if (type is ParameterizedType) {
                raw.typeParameters.forEachIndexed { i, variable -> bindings[variable] = type.actualTypeArguments[i] }
            }
            if (raw == BaseActivity::class.java) {
                var argument: Type? = raw.typeParameters[0]
                while (argument is TypeVariable<*>) argument = bindings[argument]
                return when (argument) {
                    is Class<*> -> argument
                    is ParameterizedType -> argument.rawType as? Class<*>
                    else -> null
                }
            }
            type = raw.genericSuperclass
        }
        return null
    }

    private val delayHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the screen's delayed tasks on the main thread. */
    fun getDelayedHandler(): Handler = delayHandler

    /** Leaves the screen. */
    open fun closeScreen() = finish()

    /** The screen was opened without the data it shows: it closes. */
    open fun onMissingData() = finish()

    //region dialogs
    /** The dialogs shown now. */
    fun dialogs(): List<AlertDialog> = dialogs.shown()

    //endregion

    //region analytics
    /** Tracks that the screen [name] is shown. */
    fun trackScreenName(name: String) {
        screenName = name
        AnalyticsTracker.trackScreen(this, name, screenClass ?: javaClass.simpleName)
    }

    fun trackScreen(name: String) = trackScreenName(name)

    /** Names the screen ([name]) and its kind ([screenClass]) for the analytics of this screen. */
    fun setScreenNames(name: String, screenClass: String) {
        this.screenName = name
        this.screenClass = screenClass
    }

    //endregion

    //region ads (AdMob; no ad server stands behind it, so no ad fills)
    /** Shows a banner built by [builder] in [container]. */
    fun showBannerAd(container: ViewGroup?, builder: Any?) {
    }

    /** Loads the banner of [adUnitId] into [container]. */
    fun loadBanner(container: ViewGroup?, adUnitId: String?) {
    }

    fun setupBannerAd(container: ViewGroup?, adUnitId: String?) = loadBanner(container, adUnitId)

    fun loadInterstitialAd(adUnitId: String?) = interstitialAdLoader.load(this, adUnitId)

    fun setupInterstitialAd(adUnitId: String?) = loadInterstitialAd(adUnitId)

    /** Whether the full-screen ad is due (one has loaded). */
    fun shouldShowAdmobFullAd(): Boolean = interstitialAdLoader.isAdLoaded()

    fun shouldShowInterstitialAd(): Boolean = shouldShowAdmobFullAd()

    fun showInterstitialAd() = interstitialAdLoader.showAd(this)
    //endregion
}
