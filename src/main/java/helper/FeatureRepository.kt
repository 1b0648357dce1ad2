package helper

import android.content.Context

/** The calendar data download helper: where the downloaded data goes. */
interface FeatureRepository {
    val context: Context
}
