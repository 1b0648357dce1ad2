// Stand-in for the R8-outlined hash step of the minified build (hashing.HashUtils.combine): one
// step of a data class hashCode.
package hashing;

public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + the value's hash code, 0 for null) * multiplier. */
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
