/*
 * Generic wrapper that reports an operation as loading, succeeded or failed. success fills only
 * data, error fills only exception and loading fills neither, each paired with the matching
 * status. The nested Factory, exposed as Companion, forwards to the same static factories, so
 * Companion calls and plain static calls build identical objects.
 */
package app.calendar.data;

import kotlin.jvm.internal.Intrinsics;

public final class DataResult<T> {
    public static final Factory Companion = new Factory();

    public final ResultStatus status;

    public final T data;

    public final Exception exception;

    /** The data under the name home reads it by. */
    public final T value;

    public DataResult(ResultStatus status, T data, Exception exception) {
        this.status = status;
        this.data = data;
        this.exception = exception;
        // value always holds the same reference as data, so equals, hashCode and toString leave it
        // out.
        this.value = data;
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
        // Any difference in status, data or exception makes two results unequal; data and
        // exception may each be null on both sides and still match.
        if (this.status != dataResult.status || !Intrinsics.areEqual(this.data, dataResult.data) || !Intrinsics.areEqual(this.exception, dataResult.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null data or exception counts as 0; with status hash h and both null the result is
        // (h*31)*31 = h*961.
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

    public static <T> DataResult<T> success(T data) {
        return new DataResult<>(ResultStatus.SUCCESS, data, null);
    }

    public static <T> DataResult<T> error(Exception exception) {
        return new DataResult<>(ResultStatus.ERROR, null, exception);
    }

    public static <T> DataResult<T> loading() {
        return new DataResult<>(ResultStatus.LOADING, null, null);
    }

    /** DataResult.Companion.success(...) and .error(...) as Kotlin callers write them. */
    public static final class Factory {
        public <T> DataResult<T> success(T data) {
            return DataResult.success(data);
        }

        public <T> DataResult<T> error(Exception exception) {
            return DataResult.error(exception);
        }
    }
}
