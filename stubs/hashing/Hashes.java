/* Stand-in for an R8-outlined Kotlin data-class hash step. */
package hashing;

public final class Hashes {
    private Hashes() {
    }

    public static int combine(int acc, int mul, boolean value) {
        return (acc + Boolean.hashCode(value)) * mul;
    }
}
