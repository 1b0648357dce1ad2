package app.di

import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The view models, created by an Activity's default factory (Hilt's, over the App's component
 * tree). The view models in the build are all of one base kind (base.BaseViewModel with the data
 * manager and the scheduler provider); none that takes a SavedStateHandle is in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    @Test
    fun baseViewModelIsCreatedThroughTheActivityFactoryWithTheAppsDataManager() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(AlmanacActivity::class.java).setup().get()

        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        val viewModel = activity.viewModel
        assertSame(app.graph.dataManagerProvider.get(), viewModel.dataManager)
        assertSame(app.graph.schedulerProvider.get(), viewModel.schedulerProvider)
        assertEquals(app.getString(R.string.toolbar_app_name), viewModel.titleText.get())
        assertEquals("v1", viewModel.versionText.get())
    }
}
