// Stands in for the minified composable lambda class `Dd.t_2` for its kind 9, material3's
// menu-item label slot (DropdownMenuItem's text): the label fills the row's free width, 12 dp from
// an icon on either side. Java constructs it as `new t_2(rowScope, leadingIcon, trailingIcon,
// label, 9)` and hands it on as a composable lambda.
package Dd

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class t_2(
    private val rowScope: RowScope,
    private val leadingIcon: Function2<Composer, Int, Unit>?,
    private val trailingIcon: Function2<Composer, Int, Unit>?,
    private val label: Function2<Composer, Int, Unit>,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    private val body: @Composable () -> Unit = {
        val start = if (leadingIcon != null) 12.dp else 0.dp
        val end = if (trailingIcon != null) 12.dp else 0.dp
        Box(with(rowScope) { Modifier.weight(1f) }.padding(start = start, end = end)) { label(currentComposer, 0) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (body as Function2<Composer, Int, Unit>)(composer, changed)
}
