/*
 * Shared steps of the value classes' equals/hashCode/toString: joining three texts and the hash
 * step for a long field.
 */
package app.download;

public final class DataClassSupport {
    private DataClassSupport() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static int mixLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
