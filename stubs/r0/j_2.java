/* Stand-in for Compose ui (no renderer): ComposeUiNode.Companion. */
package r0;

public final class j_2 {
    public static final j_2 c = new j_2();
}
