/*
 * Static shortcuts that build untyped DataResult values with ERROR or SUCCESS status, like
 * DataResult's own factories.
 */
package app.calendar.data;

public final class DataResultCompanion {
    public static DataResult error(Exception exception) {
        return new DataResult(ResultStatus.ERROR, null, exception);
    }

    public static DataResult success(Object data) {
        return new DataResult(ResultStatus.SUCCESS, data, null);
    }
}
