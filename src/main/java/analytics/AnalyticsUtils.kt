/*
 * Another alias of AnalyticsTracker, like AnalyticsHelper; both name one singleton.
 */
package analytics

typealias AnalyticsUtils = analytics.AnalyticsTracker
