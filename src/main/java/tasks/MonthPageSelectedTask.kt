package tasks

import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity
import monthpages.MonthPageFragment

/** Runs when the month page at [position] has been selected: the screen hears which month it shows. */
class MonthPageSelectedTask(
    private val activity: InteractiveScreensActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val page = activity.supportFragmentManager.fragments
            .filterIsInstance<MonthPageFragment>().firstOrNull { it.index == position } ?: return
        activity.trackEvent("InteractiveScreensActivity", "Selected Page ${page.year}-${page.month}")
        activity.onMonthDisplayed(page.year, page.month)
    }
}
