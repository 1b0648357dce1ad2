// Stands in for constraintlayout-compose (not served here) under the minified names the decompiled
// Java calls: `o_2` is the layout's scope (`d` resets it, `c().b` hands out references, `b` makes
// one, `a` constrains a child) and `g_2` a child's reference. A plain stand-in, not a solver: each
// constraint block only picks where its child sits in the row (start, centre or end), kept as the
// child's layout id.
package m1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

/** A child's reference. */
class g_2(val id: Int)

/** What a constraint block sets: the child's place in the row. */
class ConstrainScope {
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
            modifier.layoutId(ConstrainScope().also { constraints.invoke(it) }.alignment)
    }
}
