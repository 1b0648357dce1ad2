package constraints

import androidx.compose.ui.Alignment
import m1.ConstrainScope

/** The month-control arrows' constraints: the left arrow at the row's start, the right at its end. */
object ArrowConstraints {
    @JvmField
    val START: (ConstrainScope) -> Unit = { it.alignment = Alignment.CenterStart }

    @JvmField
    val END: (ConstrainScope) -> Unit = { it.alignment = Alignment.CenterEnd }
}
