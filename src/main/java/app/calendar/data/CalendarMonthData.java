/*
 * Value holder for one month of calendar data, compared, hashed and printed field by field. The
 * constructor stores the given list and map references directly, without copying, so a caller that
 * later changes them changes this object too. The event map is reachable under two field names
 * that always refer to the same instance.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class CalendarMonthData {

    public final int year;

    public final int month;

    public final List calendarCellItemList;

    public final List weekNumberLabelList;

    public final Map yunoEventListMap;

    /** The same map under the name the month page builder (MonthCellsLambda) reads. */
    public final Map yunoEventMap;

    public final AccountSettings accountSettings;

    public CalendarMonthData(int year, int month, List calendarCellItemList, List weekNumberLabelList, Map yunoEventListMap, AccountSettings accountSettings) {
        this.year = year;
        this.month = month;
        this.calendarCellItemList = calendarCellItemList;
        this.weekNumberLabelList = weekNumberLabelList;
        this.yunoEventListMap = yunoEventListMap;
        this.yunoEventMap = yunoEventListMap;
        this.accountSettings = accountSettings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarMonthData)) {
            return false;
        }
        CalendarMonthData calendarMonthData = (CalendarMonthData) obj;
        // yunoEventMap is not compared because it always holds the same reference as
        // yunoEventListMap.
        if (this.year != calendarMonthData.year || this.month != calendarMonthData.month || !Intrinsics.areEqual(this.calendarCellItemList, calendarMonthData.calendarCellItemList) || !Intrinsics.areEqual(this.weekNumberLabelList, calendarMonthData.weekNumberLabelList) || !Intrinsics.areEqual(this.yunoEventListMap, calendarMonthData.yunoEventListMap) || !Intrinsics.areEqual(this.accountSettings, calendarMonthData.accountSettings)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The chain starts from year and month, folds in the cell list and week labels through
        // HashUtils.combine, adds the event map hash, multiplies that sum by 31 and adds the
        // settings hash; for year 2024 and month 3 the seed is (2024*31+3)*31 = 1945157.
        return this.accountSettings.hashCode() + ((this.yunoEventListMap.hashCode() + HashUtils.combine(HashUtils.combine(((this.year * 31) + this.month) * 31, 31, this.calendarCellItemList), 31, this.weekNumberLabelList)) * 31);
    }

    @Override
    public final String toString() {
        // The printed prefix is InteractiveCalendarMonthData, not the class name, so logs show
        // that name.
        return "InteractiveCalendarMonthData(year=" + this.year + ", month=" + this.month + ", calendarCellItemList=" + this.calendarCellItemList + ", weekNumberLabelList=" + this.weekNumberLabelList + ", yunoEventListMap=" + this.yunoEventListMap + ", accountSettings=" + this.accountSettings + ")";
    }
}
