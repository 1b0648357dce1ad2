// Stands in for a minified material3 defaults class `ne.c_2`: `d` is the default elevation (in dp,
// the Float the decompiled Java passes on as Dp) of the small round buttons (badge toggle, month
// arrows), read with the composer.
@file:JvmName("c_2")

package ne

import androidx.compose.runtime.Composer

/** The round buttons' default elevation, in dp. */
@JvmName("d")
fun d(composer: Composer): Float = 2f
