/* Stand-in for an obfuscated Kotlin runtime name: its field d is the empty list (kotlin.collections.EmptyList). */
package q2;

public final class t_2 {
    public static final java.util.List d = kotlin.collections.CollectionsKt.emptyList();

    private t_2() {
    }
}
