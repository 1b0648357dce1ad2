// Stands in for the minified Compose runtime file class `Z.c_2` for `d0`: Updater.set(value, block)
// on the composer, whose JVM name (set-impl) Java cannot call. The other members the decompiled
// Java named here are called through their real classes.
@file:JvmName("c_2")

package Z

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Updater(composer).set(value, block). */
@JvmName("d0")
fun <T, V> d0(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}
