package app.calendar.analytics

typealias AnalyticsTracker = analytics.AnalyticsTracker
