// Stands in for the minified composable lambda class `Eb.P_2` for its kinds 7 and 8, material3's
// menu-item icon slots (DropdownMenuItem's leading and trailing icon): the icon in a box at least
// 24 dp wide. Java constructs it as `new P_2(icon, kind)` and hands it on as a composable lambda.
package Eb

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class P_2(private val icon: Function2<Composer, Int, Unit>, private val kind: Int) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        Box(Modifier.defaultMinSize(minWidth = 24.dp)) { icon(currentComposer, 0) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Function2<Composer, Int, Unit>)(composer, changed)
}
