package actions

/** An action kept for later and run once its moment comes (DispatchLambda case 3 runs it). */
fun interface PendingAction {
    fun perform()
}
