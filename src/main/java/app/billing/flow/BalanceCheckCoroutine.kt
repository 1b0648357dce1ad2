/*
 * Returns true when the fetched balance is at or above calendarApi's threshold.
 */
package app.billing.flow

suspend fun CalendarSyncTask.balanceCheckCoroutine(): Boolean {
	val userBalance = calendarApi.fetchBalance()

	return userBalance >= calendarApi.threshold
}
