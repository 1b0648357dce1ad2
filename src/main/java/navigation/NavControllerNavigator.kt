package navigation

import androidx.navigation.NavHostController

/**
 * Holds the main screen's current NavHostController (the app's object graph keeps one; Main2Activity
 * sets [navController] when it builds its NavHost, the main view model and the pager read it).
 */
class NavControllerNavigator {
    @JvmField
    var navController: NavHostController? = null
}
