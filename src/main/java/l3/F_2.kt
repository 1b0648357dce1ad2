// Reads a scroll target held in a Compose state, under the minified name the code calls (l3.F_2.n);
// a0 is the icon of the expanded quick-access toggle (Icons.Filled.Close).
package l3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector

object F_2 {
    @JvmStatic
    fun n(state: MutableState<*>): Int = (state.value as Number).toInt()

    @JvmStatic
    fun a0(): ImageVector = Icons.Filled.Close
}
