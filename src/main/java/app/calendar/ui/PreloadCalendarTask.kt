package app.calendar.ui

import B.J0_2
import Bg.a_2
import S3.b_2
import Z.V
import kotlinx.coroutines.CoroutineScope
import l3.F_2
import y.h0_2

/**
 * Moves scope by an offset from its current value, so a target equal to the current position gives
 * zero distance.
 */
class PreloadCalendarTask
    constructor(
        private val scope: J0_2,
        private val calendar: V,
    ) {
        suspend fun preload(coroutineScope: CoroutineScope) {
            val target = a_2.T(F_2.n(calendar))
            // Animate by the distance between the target and the current position.
            b_2.l(scope, target - scope.a.k(), h0_2(null, 7))
        }
    }
