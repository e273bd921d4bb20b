/* Stand-in for an obfuscated Kotlin runtime name: the helper that throws IllegalStateException(message). */
package E2;

public final class a_2 {
    private a_2() {
    }

    public static void L(String message) {
        throw new IllegalStateException(message);
    }
}
