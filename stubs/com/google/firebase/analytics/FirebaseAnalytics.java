package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics (firebase-analytics): events and user properties are kept in
 * memory (and written to the device log) instead of being sent to a server. {@code a.zza(Boolean)}
 * is the library's internal "collection enabled" switch as the minified code calls it.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public final Collection a = new Collection();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> userProperties = Collections.synchronizedMap(new HashMap<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!a.enabled) {
            return;
        }
        events.add(name);
        Log.d(TAG, "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.d(TAG, "user property " + name + "=" + value);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        a.zza(enabled);
    }

    /** The names of the events logged so far, oldest first. */
    public List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public String getUserProperty(String name) {
        return userProperties.get(name);
    }

    /** The collection switch. */
    public static final class Collection {
        volatile boolean enabled = true;

        public void zza(Boolean enabled) {
            this.enabled = enabled == null || enabled;
        }
    }
}
