/*
 * Holds a comparator that orders discoveries by ascending position.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified

object Helper {
    /** Discoveries in their list position order. */
    class ArticleComparator : Comparator<DiscoverySimplified> {
        /**
         * Equal positions compare as 0, so a stable sort keeps their order.
         */
        override fun compare(first: DiscoverySimplified, second: DiscoverySimplified): Int =
            first.position.compareTo(second.position)
    }
}
