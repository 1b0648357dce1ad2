/*
 * Runs the repository's startup tasks and then finishes them, in that order, on the caller's
 * dispatcher, then calls loadStartupData on the main thread.
 */
package onboarding

import app.calendar.data.CalendarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingStartup(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.dataManager as CalendarRepository
        repository.runStartupTasks()
        repository.finishStartupTasks()
        withContext(Dispatchers.Main) {
            viewModel.loadStartupData()
        }
    }
}
