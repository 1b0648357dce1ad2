package com.velrobex.yunocalendar.job

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Subscribes to the general push topic; true when the subscription succeeded. */
suspend fun Context.subscribeToGeneralTopicSuspend(): Boolean = suspendCoroutine { continuation ->
    FirebaseMessaging.getInstance()
        .subscribeToTopic("general-android-production")
        .addOnCompleteListener { task -> continuation.resume(task.isSuccessful) }
}
