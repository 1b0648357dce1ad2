/*
 * Runs the repository's onboarding preparation on the caller's dispatcher, then calls the view
 * model's startupLoad on the main thread.
 */
package onboarding

import app.calendar.data.CalendarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingPrepare(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.dataManager as CalendarRepository
        repository.prepareOnboarding()

        withContext(Dispatchers.Main) {
            viewModel.startupLoad()
        }
    }
}
