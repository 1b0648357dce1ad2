package events

/** An entry of a day on the interactive screen, by kind; [dateKey] ("yyyyMMdd") is its day. */
sealed class EventItem(val dateKey: String) {
    class Event(dateKey: String) : EventItem(dateKey)

    class Festival(dateKey: String) : EventItem(dateKey)

    class Note(dateKey: String) : EventItem(dateKey)

    class Birthday(dateKey: String) : EventItem(dateKey)
}
