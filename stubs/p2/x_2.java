/* Stand-in for an obfuscated Kotlin runtime name: its field a is kotlin.Unit.INSTANCE. */
package p2;

public final class x_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private x_2() {
    }
}
