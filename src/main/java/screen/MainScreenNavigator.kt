package screen

import app.calendar.loaders.ActivityHolder

/** The screen the interactive screen's view model reports to (Main2Activity and the screens that host the pager). */
interface MainScreenNavigator : ActivityHolder
