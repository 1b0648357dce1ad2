package app.ui.badge

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

/** An entry of home's quick-access row: what it opens ([target]), its label and icon. */
class QuickAccessItem(val target: Target, @StringRes val label: Int, val icon: ImageVector) {
    enum class Target { TODAY, MONTH, FESTIVALS, BIRTHDAYS, YEARS, DISCOVER }
}
