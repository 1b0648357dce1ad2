/*
 * Resolves the detail views' default text colour from the account text colour resource, given
 * either a Resources or a Context.
 */
package zj

import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.velrobex.japancalendar.R

/** The text colours the detail views share. */
object CalendarCellDetailsView {
    /**
     * The theme argument is null, so the colour is resolved without a theme.
     */
    @JvmStatic
    fun getDefaultTextColor(resources: Resources): Int = ResourcesCompat.getColor(resources, R.color.account_text_color, null)

    /**
     * Delegates to the Resources overload through the context's resources.
     */
    @JvmStatic
    fun getDefaultTextColor(context: Context): Int = getDefaultTextColor(context.resources)
}
