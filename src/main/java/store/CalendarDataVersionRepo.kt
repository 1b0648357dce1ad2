/*
 * Gives repository.CacheFlows the name CalendarDataVersionRepo within the store package.
 */
package store

typealias CalendarDataVersionRepo = repository.CacheFlows
