/*
 * Immutable value for the pager: the per-year item map, the total page count, the starting and
 * current page, and the item on the current page. Equality, hash and text cover all five values.
 */
package calendar.ui;

import com.velrobex.yunocalendar.model.MainScreenActionItem;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InteractivePagerUiData {
    public final Map map;
    /**
     * Sum of the sizes of every year's list in the range, as the pager state lambda computes it.
     */
    public final int pagerMaxCount;
    public final int initialPage;
    public final int currentPage;
    /**
     * Not null-checked. The pager state lambda builds this only with a non-null item, and hashCode
     * needs that because it calls hashCode on the item directly.
     */
    public final MainScreenActionItem currentMainScreenActionItem;

    public InteractivePagerUiData(Map map, int pagerMaxCount, int initialPage, int currentPage,
            MainScreenActionItem currentMainScreenActionItem) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.pagerMaxCount = pagerMaxCount;
        this.initialPage = initialPage;
        this.currentPage = currentPage;
        this.currentMainScreenActionItem = currentMainScreenActionItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InteractivePagerUiData)) {
            return false;
        }
        InteractivePagerUiData other = (InteractivePagerUiData) o;
        Map otherMap = other.map;
        // The map and the item use null-safe equality, and the three ints compare by value.
        if (!Intrinsics.areEqual(this.map, otherMap)) {
            return false;
        }
        if (pagerMaxCount != other.pagerMaxCount) {
            return false;
        }
        if (initialPage != other.initialPage) {
            return false;
        }
        if (currentPage != other.currentPage) {
            return false;
        }
        if (!Intrinsics.areEqual(currentMainScreenActionItem, other.currentMainScreenActionItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four leading values are folded with 31, and the result is multiplied by 31 once more
        // before the item's hash is added.
        int result = (((map.hashCode() * 31 + pagerMaxCount) * 31 + initialPage) * 31 + currentPage) * 31;
        return currentMainScreenActionItem.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "InteractivePagerUiData(map=" + map + ", pagerMaxCount=" + pagerMaxCount + ", initialPage=" + initialPage
                + ", currentPage=" + currentPage + ", currentMainScreenActionItem=" + currentMainScreenActionItem + ")";
    }
}
