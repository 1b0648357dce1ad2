package state

/** The dialog state with no dialog shown (the interactive screen's calendar view model starts with it). */
object DialogHidden
