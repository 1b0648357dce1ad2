// Stands in for the minified foundation-layout `androidx.compose.foundation.layout.c_2` (SizeKt)
// for the members whose JVM names Java cannot call: `n` size, `r` width and `g` height (Dp values
// are Floats at the JVM level), and the forms with their defaults filled in: `t` fillMaxHeight and
// `u` wrapContentSize (a null alignment is the default, centre).
@file:JvmName("c_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Modifier.size(size). */
@JvmName("n")
fun n(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** Modifier.width(width). */
@JvmName("r")
fun r(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/** Modifier.height(height). */
@JvmName("g")
fun g(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/** Modifier.fillMaxHeight(). */
@JvmName("t")
fun t(modifier: Modifier): Modifier = modifier.fillMaxHeight()

/** Modifier.wrapContentSize(align); [defaults] is the Compose default mask the Java passes. */
@JvmName("u")
fun u(modifier: Modifier, align: Alignment?, defaults: Int): Modifier = modifier.wrapContentSize(align ?: Alignment.Center)
