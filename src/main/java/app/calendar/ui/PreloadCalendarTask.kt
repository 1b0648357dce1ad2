/*
 * Scrolls a ScrollState with a spring animation to a position worked out from the given calendar
 * state, suspending the caller until it finishes.
 */
package app.calendar.ui

import Bg.a_2
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import l3.F_2

class PreloadCalendarTask
    constructor(
        private val scope: ScrollState,
        private val calendar: MutableState<*>,
    ) {
        // With a target of 800 and the scroll at 300, the scroll moves by 500, and a target equal
        // to the current value moves nothing.
        suspend fun preload(coroutineScope: CoroutineScope) {
            val target = a_2.T(F_2.n(calendar))
            // Animate by the distance between the target and the current position.
            scope.animateScrollBy(target - scope.value, SpringSpec())
        }
    }
