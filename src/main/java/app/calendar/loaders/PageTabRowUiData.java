/*
 * Value holder for a tab row, holding the page list and the selected position, compared by value.
 */
package app.calendar.loaders;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageTabRowUiData {
    public final List pageList;
    public final int selectedIndex;

    public PageTabRowUiData(ArrayList pageList, int selectedIndex) {
        this.pageList = pageList;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PageTabRowUiData)) return false;
        PageTabRowUiData pageTabRowUiData = (PageTabRowUiData) o;
        // Lists compare element by element, so instances built from equal page lists and the same
        // index are equal.
        if (!Intrinsics.areEqual(this.pageList, pageTabRowUiData.pageList)) return false;
        return this.selectedIndex == pageTabRowUiData.selectedIndex;
    }

    @Override
    public final int hashCode() {
        // Example: a list hash of 10 and index 2 give 10 * 31 + 2 = 312.
        return (this.pageList.hashCode() * 31) + this.selectedIndex;
    }

    @Override
    public final String toString() {
        return "YearActionsPageScrollableTabRowUiData(pageList=" + this.pageList + ", selectedIndex=" + this.selectedIndex + ")";
    }
}
