/* Stand-in for Compose (no renderer): one node of the composed tree, with its text, label and click action. */
package compose;

import java.util.ArrayList;
import java.util.List;

public final class UiNode {
    public final String kind;
    public final String text;
    public final kotlin.jvm.functions.Function0<?> onClick;
    public final boolean enabled;
    public final List<UiNode> children = new ArrayList<>();

    public UiNode(String kind, String text, kotlin.jvm.functions.Function0<?> onClick, boolean enabled) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    /** The first node, depth first, whose own text is the label, or that holds such a text and can be clicked. */
    public UiNode find(String label) {
        if (label.equals(text)) {
            return this;
        }
        for (UiNode child : children) {
            UiNode found = child.find(label);
            if (found != null) {
                return onClick != null ? this : found;
            }
        }
        return null;
    }

    /** The open dialog, if any: while it shows, only its controls take taps. */
    public UiNode dialog() {
        for (UiNode child : children) {
            UiNode found = "Dialog".equals(child.kind) ? child : child.dialog();
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void dump(StringBuilder out, int depth) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(kind);
        if (text != null) {
            out.append(" \"").append(text).append('"');
        }
        if (onClick != null) {
            out.append(enabled ? " [tap]" : " [disabled]");
        }
        out.append('\n');
        for (UiNode child : children) {
            child.dump(out, depth + 1);
        }
    }
}
