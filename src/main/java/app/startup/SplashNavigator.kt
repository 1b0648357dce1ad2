/*
 * Runs the update check on the IO dispatcher, then, back on the calling context, shows or hides
 * the update indicator on the view; nothing happens when the view is null.
 */
package app.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashNavigator(
    private val model: SplashViewModel
) {

    suspend fun applyUpdateState() {
        val shouldUpdate =
            withContext(Dispatchers.IO) {
                ShouldUpdateCalendarData(model).check()
            }

        if (shouldUpdate) {
            model.view?.setUpdateVisible(true)
        } else {
            model.view?.setUpdateVisible(false)
        }
    }
}
