// Stands in for material3's internal MappedInteractionSource (androidx.compose.material3, internal) under
// its minified name M0, with the members the R8-merged collector in app/calendar/flows reads: a, the
// offset press positions are shifted by, and b, the shifted presses by their originals.
package androidx.compose.material3

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

class M0(val a: Offset) {
    val b: MutableMap<PressInteraction.Press, PressInteraction.Press> = HashMap()
}
