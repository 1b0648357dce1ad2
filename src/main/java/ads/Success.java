/*
 * SharingStrategy carrying loaded HolidayScreenContentUiData; equality, hash and text all delegate
 * to the data, so two instances with equal data are equal.
 */
package ads;

import kotlin.jvm.internal.Intrinsics;

public final class Success implements SharingStrategy {

    public final HolidayScreenContentUiData data;

    public Success(HolidayScreenContentUiData holidayScreenContentUiData) {
        this.data = holidayScreenContentUiData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        if (!Intrinsics.areEqual(this.data, success.data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // data must be non-null here, though equals tolerates null.
        return this.data.hashCode();
    }

    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
