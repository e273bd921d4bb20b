/*
 * Shared steps of the path commands' and value classes' hashCode/toString: hash steps for float and
 * long fields, and closing a printed form.
 */
package app.download;

public final class Outlines {
    private Outlines() {
    }

    public static int mixFloatHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixLongHash(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    public static String appendFloatAndClose(StringBuilder builder, float value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
