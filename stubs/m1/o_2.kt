// Stands in for constraintlayout-compose (not served here) under the minified names the decompiled
// Java calls: `o_2` is the layout's scope (`d` resets it, `c().b` hands out references, `b` makes
// one, `a` constrains a child) and `g_2` a child's reference. A plain stand-in, not a solver: each
// constraint block only picks where its child sits in the row (start, centre or end), and
// ConstraintLayout places the children there.
package m1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.IntSize

/** A child's reference. */
class g_2(val id: Int)

/** What a constraint block sets: the child's place in the row. */
class ConstrainScope(val ref: g_2) {
    var alignment: Alignment = Alignment.CenterStart
}

class o_2 {
    private var nextId = 0

    /** The references' maker, as the scope's `c()` hands it on. */
    class References(@JvmField val b: Any)

    fun d() {
        nextId = 0
    }

    fun c(): References = References(this)

    fun b(): g_2 = g_2(nextId++)

    companion object {
        /** [modifier] with the place that [constraints] gives [ref]. */
        @JvmStatic
        fun a(modifier: Modifier, ref: g_2, constraints: Function1<ConstrainScope, Unit>): Modifier =
            modifier.layoutId(ConstrainScope(ref).also { constraints.invoke(it) }.alignment)
    }
}

/** Lays out [content]'s children across the width, each at the place its constraints picked. */
@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable (o_2) -> Unit) {
    val scope = remember { o_2() }
    Layout(content = { content(scope) }, modifier = modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) to (it.layoutId as? Alignment ?: Alignment.CenterStart) }
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.sumOf { it.first.width }
        val height = (placeables.maxOfOrNull { it.first.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            placeables.forEach { (placeable, alignment) ->
                placeable.place(alignment.align(IntSize(placeable.width, placeable.height), IntSize(width, height), layoutDirection))
            }
        }
    }
}
