// Stands in for the minified ui-unit helper `android.support.v4.media.session.a_2` for `n`: a
// text size of [value] sp (TextUnit, a Long to the decompiled Java), read with the composer.
@file:JvmName("a_2")

package android.support.v4.media.session

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@JvmName("n")
fun n(value: Int, composer: Composer): TextUnit = value.sp
