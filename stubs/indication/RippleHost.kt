// Stands in for material-ripple's internal ripple indication (its ripples and its state layer, internal
// classes of androidx.compose.material.ripple), under the name the R8-merged collector in
// app/calendar/flows uses: addRipple, removeRipple and stateLayer's interactions, rippleAlpha,
// currentInteraction and animatedAlpha.
package indication

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

abstract class RippleHost(val stateLayer: StateLayer) {
    abstract fun addRipple(interaction: PressInteraction.Press, scope: CoroutineScope)

    abstract fun removeRipple(interaction: PressInteraction.Press)

    class StateLayer(val rippleAlpha: State<RippleAlpha>) {
        val animatedAlpha: Animatable<Float, AnimationVector1D> = Animatable(0f)
        val interactions: MutableList<Interaction> = ArrayList()
        var currentInteraction: Interaction? = null
    }
}
