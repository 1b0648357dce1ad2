/*
 * Refreshes three ad-timing values from remote config and stores them on the repository: the ads
 * probability, the minimum time between ads, and the minimum session length before an interstitial
 * ad. It does nothing when the ads config loader reports NO. The three fetches run one after
 * another, each wrapped in suspendCoroutine and stored before the next one starts, so a later
 * failure leaves the earlier values already updated. Any exception inside the try block, including
 * a missing remote config instance, becomes a retry up to an attempt limit.
 */
package com.velrobex.yunocalendar.job

import ads.AdsConfigLoadingResult
import analytics.AnalyticsTracker
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import logging.AppLogger
import util.recordException

@HiltWorker
class UpdateAdsLoadingParameterWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")
        (dataManager as CalendarRepository).run {
            val didConfigLoaded = adsConfigLoadingState.loadConfig()
            if (didConfigLoaded == AdsConfigLoadingResult.NO) {
                return Result.success()
            }
            try {
                // A null remoteConfig throws inside the suspendCoroutine block, and the exception
                // propagates out to the catch below.
                val adsProbability = suspendCoroutine<Long> { continuation ->
                    val remoteConfig = AnalyticsTracker.remoteConfig ?: throw RemoteConfigInitalisationException()
                    // Guards against resuming the continuation more than once
                    var isResumed = false
                    remoteConfig.fetch("ads_probability") {
                        if (!isResumed) {
                            isResumed = true
                            // The callback receives a Result. A success value resumes the
                            // coroutine with the number; otherwise the stored exception is
                            // rethrown at the suspension point and caught below.
                            val value = it.getOrNull()
                            if (value != null) {
                                continuation.resume(value)
                            } else {
                                continuation.resumeWithException(it.exceptionOrNull()!!)
                            }
                        }
                    }
                }
                // This is stored at once, so it stays updated even if a later fetch fails.
                adsConfigLoadingState.updateProbability(adsProbability)
                val adsLoadingParameter = suspendCoroutine<Long> { continuation ->
                    val remoteConfig = AnalyticsTracker.remoteConfig ?: throw RemoteConfigInitalisationException()
                    var isResumed = false
                    remoteConfig.fetch("min_time_between_ads") {
                        if (!isResumed) {
                            isResumed = true
                            val value = it.getOrNull()
                            if (value != null) {
                                continuation.resume(value)
                            } else {
                                continuation.resumeWithException(it.exceptionOrNull()!!)
                            }
                        }
                    }
                }
                // This takes effect before the session-length fetch, with the same partial-update
                // behaviour as the probability.
                adsConfigLoadingState.updateMinimumTimeBetweenAdsInSeconds(adsLoadingParameter)

                val sessionLengthToShowAd = suspendCoroutine<Long> { continuation ->
                    val remoteConfig = AnalyticsTracker.remoteConfig ?: throw RemoteConfigInitalisationException()
                    var isResumed = false
                    remoteConfig.fetch("min_session_duration_to_show_interstitial_ads") {
                        if (!isResumed) {
                            isResumed = true
                            val value = it.getOrNull()
                            if (value != null) {
                                continuation.resume(value)
                            } else {
                                continuation.resumeWithException(it.exceptionOrNull()!!)
                            }
                        }
                    }
                }
                // This value is written straight to the repository property, not through
                // adsConfigLoadingState.
                minSessionDurationToShowInterstitialAds = sessionLengthToShowAd
                return Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                // runAttemptCount starts at 0, so runs 0 to 2 retry and the fourth run records the
                // exception and fails.
                if (runAttemptCount > 2) {
                    e.recordException()
                    return Result.failure()
                } else {
                    return Result.retry()
                }
            }
        }
    }

    companion object
}
