package app.billing.flow

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.loaders.refreshPurchases
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import sync.NotesSyncTimeoutHelper

// Members the lifted-out view-model functions of this package call on the data manager and the
// notes-sync helper under names those classes lack; each does its job through the existing member.

/** Replaces the kept user profile with [profile] (null: none, the user counts as signed out). */
suspend fun CalendarApi.refresh(profile: UserProfile?) = (this as CalendarRepository).updateUserProfile(profile)

/** Ends the session the server no longer accepts: the user is signed out on this device. */
suspend fun CalendarApi.resetSession() = signOut()

/** Whether the device has a network that reaches the internet. */
fun CalendarApi.isNetworkConnected(): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** The calendar data version kept on the device, as a number (0 when none is kept). */
fun CalendarRepository.getStoredVersion(): Long = getCachedCalendarDataVersion().toLongOrNull() ?: 0L

/** Reads the purchases again (the billing flow's refresh). */
suspend fun CalendarRepository.refreshEvents() = refreshPurchases()

/** Sends the notes and birthdays waiting to be uploaded. */
suspend fun NotesSyncTimeoutHelper.runSync(api: CalendarApi) = sync(api as CalendarRepository)

// The same jobs under the names the other copies in this package give them.
suspend fun CalendarApi.syncCalendar(profile: UserProfile?) = refresh(profile)

suspend fun CalendarApi.refreshSession(profile: UserProfile?) = refresh(profile)

suspend fun CalendarApi.clearSyncState() = resetSession()

suspend fun CalendarApi.clearCache() = resetSession()

fun CalendarApi.checkServerReachable(): Boolean = isNetworkConnected()

/** Starts syncing the notes and birthdays in the background. */
fun CalendarRepository.requestSync() = startSyncJob()
