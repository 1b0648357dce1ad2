package data;

import app.calendar.data.CalendarApi;

/**
 * The data manager interface under the name the Java callers use (WorkerCreator casts to it and
 * puts it into CalendarApi fields); the data manager (app.calendar.data.CalendarRepository)
 * implements it.
 */
public interface DataManager extends CalendarApi {
}
