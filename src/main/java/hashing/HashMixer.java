/*
 * Data-class hash step for a text field: adds the text's hash and multiplies by the factor.
 */
package hashing;

public final class HashMixer {
    private HashMixer() {
    }

    public static int mix(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
