/*
 * Declares a calendar data interface that adds nothing beyond LocalCalendarStore.
 */
package app.calendar.data;

import local.LocalCalendarStore;

public interface CalendarApi
        extends LocalCalendarStore {
}
