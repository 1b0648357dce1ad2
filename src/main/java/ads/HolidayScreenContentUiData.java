/*
 * Immutable value object holding everything the holiday screen draws: locale, festival maps and
 * scroll positions, the current page, region and month filter choices with their selections,
 * reminder day counts and a text color resource. equals, hashCode and toString cover all ten
 * fields in the manner of a Kotlin data class, and Success relies on that equality when it wraps
 * an instance.
 */
package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class HolidayScreenContentUiData {
    public final Locale locale;
    public final List festivalsHashMapList;
    public final List scrollToPositionList;
    public final int currentPage;
    public final List regionFilterList;
    public final List selectedRegionFilterList;
    public final List monthFilterList;
    public final List selectedMonthFilterList;
    public final List reminderInterestedInXDaysIntList;
    public final int reminderSettingsTextColorRes;

    /**
     * Lists are stored as given without copying, so later changes to them show up in equals,
     * hashCode and toString.
     */
    public HolidayScreenContentUiData(Locale locale, ArrayList arrayList, ArrayList arrayList2, int i, ArrayList arrayList3, ArrayList arrayList4, ArrayList arrayList5, ArrayList arrayList6, List list, int i2) {
        this.locale = locale;
        this.festivalsHashMapList = arrayList;
        this.scrollToPositionList = arrayList2;
        this.currentPage = i;
        this.regionFilterList = arrayList3;
        this.selectedRegionFilterList = arrayList4;
        this.monthFilterList = arrayList5;
        this.selectedMonthFilterList = arrayList6;
        this.reminderInterestedInXDaysIntList = list;
        this.reminderSettingsTextColorRes = i2;
    }

    /**
     * Lists compare with Intrinsics.areEqual, which treats two nulls as equal; the two ints
     * compare by value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HolidayScreenContentUiData)) {
            return false;
        }
        HolidayScreenContentUiData holidayScreenContentUiData = (HolidayScreenContentUiData) obj;
        return Intrinsics.areEqual(this.locale, holidayScreenContentUiData.locale) && Intrinsics.areEqual(this.festivalsHashMapList, holidayScreenContentUiData.festivalsHashMapList) && Intrinsics.areEqual(this.scrollToPositionList, holidayScreenContentUiData.scrollToPositionList) && this.currentPage == holidayScreenContentUiData.currentPage && Intrinsics.areEqual(this.regionFilterList, holidayScreenContentUiData.regionFilterList) && Intrinsics.areEqual(this.selectedRegionFilterList, holidayScreenContentUiData.selectedRegionFilterList) && Intrinsics.areEqual(this.monthFilterList, holidayScreenContentUiData.monthFilterList) && Intrinsics.areEqual(this.selectedMonthFilterList, holidayScreenContentUiData.selectedMonthFilterList) && Intrinsics.areEqual(this.reminderInterestedInXDaysIntList, holidayScreenContentUiData.reminderInterestedInXDaysIntList) && this.reminderSettingsTextColorRes == holidayScreenContentUiData.reminderSettingsTextColorRes;
    }

    public final int hashCode() {
        // Between fields the running value is multiplied by 31, in declaration order. locale is
        // dereferenced directly, so a null locale throws here, while a null regionFilterList,
        // monthFilterList or reminderInterestedInXDaysIntList adds 0; HashUtils.combine folds in
        // the other four lists.
        int b2 = hashing.HashUtils.combine(hashing.HashUtils.combine(this.locale.hashCode() * 31, 31, this.festivalsHashMapList), 31, this.scrollToPositionList);
        int i = this.currentPage;
        int i2 = (b2 + i) * 31;
        List list = this.regionFilterList;
        int b3 = hashing.HashUtils.combine((i2 + (list == null ? 0 : list.hashCode())) * 31, 31, this.selectedRegionFilterList);
        List list2 = this.monthFilterList;
        int b4 = hashing.HashUtils.combine((b3 + (list2 == null ? 0 : list2.hashCode())) * 31, 31, this.selectedMonthFilterList);
        List list3 = this.reminderInterestedInXDaysIntList;
        return ((b4 + (list3 != null ? list3.hashCode() : 0)) * 31) + this.reminderSettingsTextColorRes;
    }

    public final String toString() {
        // Prints every field in declaration order, with lists rendered by their own toString.
        return "HolidayScreenContentUiData(locale=" + this.locale + ", festivalsHashMapList=" + this.festivalsHashMapList + ", scrollToPositionList=" + this.scrollToPositionList + ", currentPage=" + this.currentPage + ", regionFilterList=" + this.regionFilterList + ", selectedRegionFilterList=" + this.selectedRegionFilterList + ", monthFilterList=" + this.monthFilterList + ", selectedMonthFilterList=" + this.selectedMonthFilterList + ", reminderInterestedInXDaysIntList=" + this.reminderInterestedInXDaysIntList + ", reminderSettingsTextColorRes=" + this.reminderSettingsTextColorRes + ")";
    }
}
