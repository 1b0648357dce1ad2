// Stands in for the minified lifecycle-runtime-compose file class `S3.f_2`: `i` is
// LifecycleResumeEffect(key1, lifecycleOwner, effects), called from the decompiled Java with the
// composer, changed and default-mask ints the Compose compiler adds (a null owner means the
// composition's LocalLifecycleOwner, the real default).
@file:JvmName("f_2")

package S3

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LocalLifecycleOwner

/** LifecycleResumeEffect(key1, lifecycleOwner, effects). */
@Composable
@JvmName("i")
fun i(
    key1: Any?,
    lifecycleOwner: LifecycleOwner? = null,
    effects: LifecycleResumePauseEffectScope.() -> LifecyclePauseOrDisposeEffectResult
) {
    LifecycleResumeEffect(key1, lifecycleOwner ?: LocalLifecycleOwner.current, effects)
}
