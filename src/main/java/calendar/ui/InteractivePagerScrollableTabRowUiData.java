/*
 * Immutable value for the scrollable tab row: the list of pages and the selected index, which
 * together drive its equality, hash and text.
 */
package calendar.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InteractivePagerScrollableTabRowUiData {
    public final List pageList;
    public final int selectedIndex;

    /**
     * Takes the index before the list, the reverse of the field and text order; only the list is
     * null-checked.
     */
    public InteractivePagerScrollableTabRowUiData(int selectedIndex, List pageList) {
        Intrinsics.checkNotNullParameter(pageList, "pageList");
        this.pageList = pageList;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InteractivePagerScrollableTabRowUiData)) {
            return false;
        }
        InteractivePagerScrollableTabRowUiData other = (InteractivePagerScrollableTabRowUiData) o;
        List otherPageList = other.pageList;
        if (!Intrinsics.areEqual(this.pageList, otherPageList)) {
            return false;
        }
        return selectedIndex == other.selectedIndex;
    }

    @Override
    public final int hashCode() {
        // Example: a list hashing to 100 with index 2 gives 100*31+2 = 3102.
        return pageList.hashCode() * 31 + selectedIndex;
    }

    @Override
    public final String toString() {
        return "InteractivePagerScrollableTabRowUiData(pageList=" + pageList + ", selectedIndex=" + selectedIndex + ")";
    }
}
