/*
 * Alias so app.analytics callers reach the analytics.AnalyticsTracker singleton.
 */
package app.analytics

typealias AnalyticsTracker = analytics.AnalyticsTracker
