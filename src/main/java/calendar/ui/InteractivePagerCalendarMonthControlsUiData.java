/*
 * Immutable value that describes the month controls for one pager position. It holds the year and
 * month shown, the pager index, each arrow's visibility and text, and how many pages each arrow
 * moves. Equality, hash and text cover the nine constructor values, so a state flow treats two
 * instances with equal values as one state.
 */
package calendar.ui;

import kotlin.jvm.internal.Intrinsics;

public final class InteractivePagerCalendarMonthControlsUiData {
    public final int year;
    public final int month;
    /**
     * Index of the pager page these controls describe, stored as given without a range check.
     */
    public final int currentPagerIndex;
    public final boolean isNavigateLeftButtonVisible;
    public final boolean isNavigateRightButtonVisible;
    public final String navigateLeftButtonText;
    public final String navigateRightButtonText;
    /**
     * Page counts that an arrow click moves by, stored as given; no sign or range is checked here.
     */
    public final int leftButtonClickPageDifferenceCount;
    public final int rightButtonClickPageDifferenceCount;
    /** The two arrows' visibility under the names the month-controls callbacks read. */
    public final boolean isPreviousEnabled;
    public final boolean isNextEnabled;

    public InteractivePagerCalendarMonthControlsUiData(int year, int month, int currentPagerIndex,
            boolean isNavigateLeftButtonVisible, boolean isNavigateRightButtonVisible, String navigateLeftButtonText,
            String navigateRightButtonText, int leftButtonClickPageDifferenceCount,
            int rightButtonClickPageDifferenceCount) {
        // The two texts are the only reference arguments, so they are the only ones checked; a
        // null text throws before any field is set.
        Intrinsics.checkNotNullParameter(navigateLeftButtonText, "navigateLeftButtonText");
        Intrinsics.checkNotNullParameter(navigateRightButtonText, "navigateRightButtonText");
        this.year = year;
        this.month = month;
        this.currentPagerIndex = currentPagerIndex;
        this.isNavigateLeftButtonVisible = isNavigateLeftButtonVisible;
        this.isNavigateRightButtonVisible = isNavigateRightButtonVisible;
        this.navigateLeftButtonText = navigateLeftButtonText;
        this.navigateRightButtonText = navigateRightButtonText;
        this.leftButtonClickPageDifferenceCount = leftButtonClickPageDifferenceCount;
        this.rightButtonClickPageDifferenceCount = rightButtonClickPageDifferenceCount;
        // Set from the same arguments and never separately, so they always match the visibility
        // flags.
        this.isPreviousEnabled = isNavigateLeftButtonVisible;
        this.isNextEnabled = isNavigateRightButtonVisible;
    }

    /**
     * Compares the nine constructor values in order and returns at the first mismatch; leaving out
     * the two enabled flags changes nothing, because they copy the visibility flags.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InteractivePagerCalendarMonthControlsUiData)) {
            return false;
        }
        InteractivePagerCalendarMonthControlsUiData other = (InteractivePagerCalendarMonthControlsUiData) o;
        int otherYear = other.year;
        if (this.year != otherYear) {
            return false;
        }
        if (month != other.month) {
            return false;
        }
        if (currentPagerIndex != other.currentPagerIndex) {
            return false;
        }
        if (isNavigateLeftButtonVisible != other.isNavigateLeftButtonVisible) {
            return false;
        }
        if (isNavigateRightButtonVisible != other.isNavigateRightButtonVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(navigateLeftButtonText, other.navigateLeftButtonText)) {
            return false;
        }
        if (!Intrinsics.areEqual(navigateRightButtonText, other.navigateRightButtonText)) {
            return false;
        }
        if (leftButtonClickPageDifferenceCount != other.leftButtonClickPageDifferenceCount) {
            return false;
        }
        return rightButtonClickPageDifferenceCount == other.rightButtonClickPageDifferenceCount;
    }

    /**
     * Standard 31-multiplier hash over the values equals uses, with 1231 for true and 1237 for
     * false as Boolean.hashCode gives. Example with year 2024, month 5, index 0, left visible and
     * right hidden: 2024*31+5 = 62749, then *31+0 = 1945219, then *31+1231 = 60303020, then
     * *31+1237 = 1869394857; the next multiplication overflows int and wraps, which a hash allows.
     */
    @Override
    public final int hashCode() {
        int result = (((year * 31 + month) * 31 + currentPagerIndex) * 31 + (isNavigateLeftButtonVisible ? 1231 : 1237))
                * 31 + (isNavigateRightButtonVisible ? 1231 : 1237);
        // The texts cannot be null here, because the constructor rejects null ones.
        result = (result * 31 + navigateLeftButtonText.hashCode()) * 31 + navigateRightButtonText.hashCode();
        return (result * 31 + leftButtonClickPageDifferenceCount) * 31 + rightButtonClickPageDifferenceCount;
    }

    /**
     * Prints the nine constructor values; the enabled flags are not printed.
     */
    @Override
    public final String toString() {
        return new StringBuilder("InteractivePagerCalendarMonthControlsUiData(year=").append(year)
                .append(", month=").append(month).append(", currentPagerIndex=").append(currentPagerIndex)
                .append(", isNavigateLeftButtonVisible=").append(isNavigateLeftButtonVisible)
                .append(", isNavigateRightButtonVisible=").append(isNavigateRightButtonVisible)
                .append(", navigateLeftButtonText=").append(navigateLeftButtonText)
                .append(", navigateRightButtonText=").append(navigateRightButtonText)
                .append(", leftButtonClickPageDifferenceCount=").append(leftButtonClickPageDifferenceCount)
                .append(", rightButtonClickPageDifferenceCount=").append(rightButtonClickPageDifferenceCount)
                .append(")").toString();
    }
}
