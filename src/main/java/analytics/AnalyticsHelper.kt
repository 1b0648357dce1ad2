/*
 * Alias that lets code naming AnalyticsHelper reach the AnalyticsTracker singleton.
 */
package analytics

typealias AnalyticsHelper = analytics.AnalyticsTracker
