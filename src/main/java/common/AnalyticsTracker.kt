/*
 * Lets the common package name the analytics tracker directly.
 */
package common

typealias AnalyticsTracker = analytics.AnalyticsTracker
