// Stands in for the minified helper class `Fi.b_2` (not identified): `r` gives the activity's theme
// colour (colorPrimary), which InteractiveActionLambda 20 hands to the `vb.a_2` builder.
package Fi

import android.content.Context
import android.util.TypedValue

object b_2 {
    @JvmStatic
    fun r(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return value.data
    }
}
