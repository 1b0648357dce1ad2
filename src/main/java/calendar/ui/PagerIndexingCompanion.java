/*
 * Maps between global pager pages and the items of a per-year map. Pages run through the years of
 * the range in order, and through each year's list by index. getItemAtPage goes from a page to its
 * item, getPageIndex goes from a year and 1-based month to a page, and findPage goes from a year,
 * month and type to both. All three walk from the year at index 0 of the range array to the year
 * at index 1, and count a year with no list as zero pages.
 */
package calendar.ui;

import com.velrobex.yunocalendar.model.MainScreenActionItem;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PagerIndexingCompanion {
    /**
     * Subtracts each year's size from page until the page falls inside a year, then returns that
     * year's item. Example: with sizes 12 and 13, page 15 gives 15 - 12 = 3, the fourth item of
     * the second year. A page past the last year, or an empty range, returns null.
     */
    public static MainScreenActionItem getItemAtPage(int page, Map map, int[] minMaxYear) {
        Intrinsics.checkNotNullParameter(map, "map");
        int year = minMaxYear[0];
        int maxYear = minMaxYear[1];
        MainScreenActionItem item = null;
        if (year <= maxYear) {
            while (true) {
                List list = (List) map.get(year);
                int size;
                if (list != null) {
                    size = list.size();
                } else {
                    size = 0;
                }
                if (page < size) {
                    List list1 = (List) map.get(year);
                    if (list1 != null) {
                        item = (MainScreenActionItem) list1.get(page);
                    }
                    return item;
                }
                page -= size;
                if (year == maxYear) {
                    return item;
                }
                year++;
            }
        }
        return item;
    }

    /**
     * Returns the page of the month item that matches a 1-based month: the sizes of the earlier
     * years plus the item's index in its year. A year with no matching month gives just the start
     * of that year. A year after the range gives the total of all years, while a year before the
     * range or an empty range gives 0.
     */
    public static int getPageIndex(int year, int month, Map map, int[] minMaxYear) {
        Intrinsics.checkNotNullParameter(map, "map");
        int index = 0;
        int currentYear = minMaxYear[0];
        int maxYear = minMaxYear[1];
        if (currentYear <= maxYear) {
            int pageIndex = 0;
            while (true) {
                if (currentYear < year) {
                    PagerIndexing.Companion.getClass();
                    List list = (List) map.get(currentYear);
                    pageIndex += list != null ? list.size() : 0;
                } else if (currentYear == year) {
                    List list = (List) map.get(year);
                    if (list != null) {
                        for (Object o : list) {
                            int next = index + 1;
                            // Throws once the running counter would wrap past the int maximum.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            MainScreenActionItem item = (MainScreenActionItem) o;
                            // Item months are 0-based, hence month - 1: month 3 matches items
                            // whose month is 2.
                            if (item.getType() == 1 && item.getMonth() == month - 1) {
                                pageIndex += index;
                            }
                            index = next;
                        }
                    }
                    return pageIndex;
                }
                if (currentYear == maxYear) {
                    return pageIndex;
                }
                currentYear++;
            }
        }
        return index;
    }

    /**
     * Finds the page and item for a year, month and type, returned as a pair. Month items (type 1)
     * must also match the 1-based month, and other types take the first item of that type in the
     * year. When nothing matches, or type is null, the item is null and the page belongs to no
     * match.
     */
    public static Pair findPage(int year, int month, Integer type, Map map, int[] minMaxYear) {
        Intrinsics.checkNotNullParameter(map, "map");
        int page = 0;
        int currentYear = minMaxYear[0];
        int maxYear = minMaxYear[1];
        Object foundItem = null;
        if (currentYear <= maxYear) {
            page = 0;
            int found = 0;
            while (true) {
                yearSearch: {
                    if (year != currentYear) {
                        // Earlier years add their sizes; later years are reached only when the
                        // search in the target year fails.
                        List list = (List) map.get(currentYear);
                        page += list != null ? list.size() : 0;
                    } else {
                        List list = (List) map.get(currentYear);
                        if (list != null) {
                            itemSearch: {
                                // Month items (type 1) also have to match the month
                                if (type == null || type.intValue() != 1) {
                                    int size = list.size();
                                    for (int index = 0; index < size; index++) {
                                        int itemType = ((MainScreenActionItem) list.get(index)).getType();
                                        // A null type matches nothing, so the target year counts
                                        // as not found.
                                        if (type != null && itemType == type.intValue()) {
                                            // Example: earlier years totalling 12 and a type-2
                                            // item at index 12 give page 24.
                                            page += index;
                                            foundItem = list.get(index);
                                            break itemSearch;
                                        }
                                    }
                                    break yearSearch;
                                }
                                int size = list.size();
                                int index = 0;
                                while (true) {
                                    if (index >= size) {
                                        break yearSearch;
                                    }
                                    if (((MainScreenActionItem) list.get(index)).getType() == type.intValue()
                                            && ((MainScreenActionItem) list.get(index)).getMonth() + 1 == month) {
                                        page += index;
                                        foundItem = list.get(index);
                                        break;
                                    }
                                    index++;
                                }
                            }
                            // Reached only after a match, because both the itemSearch break and
                            // the month-loop break land here.
                            found = 1;
                        }
                    }
                }
                // Stops at the first match or at the last year of the range.
                if (found != 0 || currentYear == maxYear) {
                    break;
                }
                currentYear++;
            }
        }
        return new Pair(page, foundItem);
    }
}
