// Stands in for material-ripple's internal default state-layer animation (DefaultTweenSpec in
// androidx.compose.material.ripple, internal), under the name the R8-merged collector in
// app/calendar/flows imports.
package ripple

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec

val DefaultTweenSpec: TweenSpec<Float> = TweenSpec(durationMillis = 15, easing = LinearEasing)
