/*
 * Re-subscribes the host Main2Activity to the reminder topic for the current reminder time,
 * passing along the previously subscribed topic. The stored topic is read first on the IO
 * dispatcher, and the legacy one is read only when the stored one is blank. Exceptions are not
 * caught here, so they reach the caller.
 */
package app.calendar.loaders

import app.calendar.data.RefreshCacheCoroutine
import app.calendar.data.ReloadCacheCoroutine
import app.calendar.logging.AppLogger
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * For triggering of sync reminder topic task
 */
internal suspend fun ReminderViewModel.syncReminderTopic() {
  val previousTopic = withContext(Dispatchers.IO) { app.calendar.data.RefreshCacheCoroutine(repository)() }
  AppLogger.debug("previousReminderSubscriptionTopic: $previousTopic")

  // Without a stored topic, fall back to the legacy one
  if (previousTopic.isBlank()) {
    withContext(Dispatchers.IO) {
      app.calendar.data.ReloadCacheCoroutine(repository)()
    }.also { previousTopicLegacy ->
      AppLogger.debug("previousReminderSubscriptionTopicLegacy: $previousTopicLegacy")
      // A legacy topic is passed with previousTopicRawAlready set to true, unlike a stored topic;
      // when neither is found, an empty previous topic is sent.
      if (previousTopicLegacy.isBlank()) {
        (activity as Main2Activity?)?.subscribeReminderTopic(
          reminderTime = repository.getReminderSettings().reminderTime,
          previousTopic = "",
          previousTopicRawAlready = false
        )
      } else {
        (activity as Main2Activity?)?.subscribeReminderTopic(
          reminderTime = repository.getReminderSettings().reminderTime,
          previousTopic = previousTopicLegacy,
          previousTopicRawAlready = true
        )
      }
    }
  } else {
    (activity as Main2Activity?)?.subscribeReminderTopic(
      reminderTime = repository.getReminderSettings().reminderTime,
      previousTopic = previousTopic,
      previousTopicRawAlready = false
    )
  }
}
