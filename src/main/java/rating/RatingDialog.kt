package rating

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.velrobex.japancalendar.R

/** Told what the user does in the rating dialog. */
interface RatingDialogListener {
    fun onShowFeedbackDialog(stars: Int)
    fun onOpenMarket(stars: Int)
    fun onCancelClicked()
    fun onNoClicked()
}

/**
 * The prompt's rule (shown after [daysUntilPrompt] days and [launchesUntilPrompt] launches, as
 * RateDialog counts them) and the stars from which a rating goes to the store ([storeThreshold]).
 */
class RatingDialogConfig(
    val daysUntilPrompt: Int,
    val launchesUntilPrompt: Int,
    val storeThreshold: Int,
    val listener: RatingDialogListener,
)

/** Asks for one to five stars: a rating below the threshold asks for feedback, the others open the store. */
class RatingDialog(context: Context, private val config: RatingDialogConfig) {
    fun show(context: Context) {
        val stars = Array<CharSequence>(5) { "★".repeat(it + 1) }
        AlertDialog.Builder(context)
            .setTitle(R.string.rate)
            .setItems(stars) { _, which ->
                val rating = which + 1
                if (rating >= config.storeThreshold) config.listener.onOpenMarket(rating) else config.listener.onShowFeedbackDialog(rating)
            }
            .setNeutralButton(R.string.rate_no_thanks) { _, _ -> config.listener.onNoClicked() }
            .setNegativeButton(R.string.cancel) { _, _ -> config.listener.onCancelClicked() }
            .show()
    }

    companion object {
        /** Opens the app's page in the store. */
        @JvmStatic
        fun openMarket(context: Context) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        }
    }
}
