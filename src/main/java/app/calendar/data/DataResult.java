package app.calendar.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * A status paired with either data or an exception. equals and hashCode cover all three fields.
 */
public final class DataResult {
    public static final DataResultCompanion Companion = new DataResultCompanion();

    public final ResultStatus status;

    public final Object data;

    public final Exception exception;

    public DataResult(ResultStatus status, Object data, Exception exception) {
        this.status = status;
        this.data = data;
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataResult)) {
            return false;
        }
        DataResult dataResult = (DataResult) obj;
        // Null-safe comparisons, so two results with null data or a null exception still compare
        // equal.
        if (this.status != dataResult.status || !Intrinsics.areEqual(this.data, dataResult.data) || !Intrinsics.areEqual(this.exception, dataResult.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null data or a null exception hashes as 0. For example, status hash h with neither gives
        // h*31*31.
        int statusHash = this.status.hashCode() * 31;
        Object data = this.data;
        int dataHash = (statusHash + (data == null ? 0 : data.hashCode())) * 31;
        Exception exception = this.exception;
        return dataHash + (exception == null ? 0 : exception.hashCode());
    }

    @Override
    public final String toString() {
        return "DataResult(status=" + this.status + ", data=" + this.data + ", exception=" + this.exception + ")";
    }
}
