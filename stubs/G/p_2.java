/*
 * Stand-in for Compose (no renderer): the composer. It keeps a slot table of remembered values in
 * nesting groups (a group is found again by its key among its parent's groups), never skips, and
 * builds a tree of UiNode for the layouts and leaf calls. Values that are effects (G.T_2) start
 * after the pass and are cancelled when replaced or when their group goes away. The same object
 * answers the obfuscated names (x, L, Q, p, h, f, d, G, a0, k, m, U, l, d0) and the invented ones
 * of compose.UiComposer.
 */
package G;

import compose.UiNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class p_2 implements compose.UiComposer {
    /** Inserting: always false here, so every slot is read before it is written. */
    public boolean O_3;
    /** Compound key hash (unused by the stand-in). */
    public int P;
    /** Parent context; h() gives the effects' coroutine context. */
    public final Parent b;

    private final Map<Object, Object> provided;
    private final List<T_2> started = new ArrayList<>();
    private final ArrayList<Group> groups = new ArrayList<>();
    private final ArrayList<UiNode> nodes = new ArrayList<>();
    private final Group root = new Group(0);

    public p_2(kotlin.coroutines.CoroutineContext effectContext, Map<Object, Object> provided) {
        this.b = new Parent(effectContext);
        this.provided = provided;
    }

    public static final class Parent {
        private final kotlin.coroutines.CoroutineContext context;

        Parent(kotlin.coroutines.CoroutineContext context) {
            this.context = context;
        }

        public kotlin.coroutines.CoroutineContext h() {
            return context;
        }
    }

    private static final class Group {
        final int key;
        final ArrayList<Object> slots = new ArrayList<>();
        ArrayList<Group> children = new ArrayList<>();
        ArrayList<Group> previous = new ArrayList<>();
        int cursor;
        boolean node;

        Group(int key) {
            this.key = key;
        }
    }

    /** Runs one full pass of content and returns the tree it built. */
    public UiNode compose(B2.e_2 content) {
        UiNode top = new UiNode("Screen", null, null, true);
        nodes.clear();
        nodes.add(top);
        groups.clear();
        open(root);
        content.i(this, 0);
        close();
        List<T_2> toStart = new ArrayList<>(started);
        started.clear();
        for (T_2 effect : toStart) {
            effect.start();
        }
        return top;
    }

    /** Cancels every effect still held. */
    public void dispose() {
        forgetGroup(root);
        root.slots.clear();
        root.children.clear();
    }

    private void open(Group group) {
        group.cursor = 0;
        group.node = false;
        group.previous = group.children;
        group.children = new ArrayList<>();
        groups.add(group);
    }

    private void close() {
        Group group = groups.remove(groups.size() - 1);
        for (Group old : group.previous) {
            if (!group.children.contains(old)) {
                forgetGroup(old);
            }
        }
        group.previous = new ArrayList<>();
        while (group.slots.size() > group.cursor) {
            forget(group.slots.remove(group.slots.size() - 1));
        }
        if (group.node) {
            nodes.remove(nodes.size() - 1);
        }
    }

    private void forgetGroup(Group group) {
        for (Object value : group.slots) {
            forget(value);
        }
        for (Group child : group.children) {
            forgetGroup(child);
        }
    }

    private void forget(Object value) {
        if (value instanceof T_2) {
            started.remove(value);
            ((T_2) value).cancel();
        }
    }

    private Group current() {
        return groups.get(groups.size() - 1);
    }

    /** startReplaceGroup */
    public void Q(int key) {
        Group parent = current();
        Group found = null;
        for (Group old : parent.previous) {
            if (old.key == key && !parent.children.contains(old)) {
                found = old;
                break;
            }
        }
        if (found == null) {
            found = new Group(key);
        }
        parent.children.add(found);
        open(found);
    }

    /** end(isNode): closes a group, or the node group opened by U(). */
    public void p(boolean isNode) {
        close();
    }

    /** Adds a leaf node to the node being built. */
    public void emit(UiNode node) {
        nodes.get(nodes.size() - 1).children.add(node);
    }

    /** Opens a group holding a node; the calls up to p(true) add its children. */
    public void openNode(int key, UiNode node) {
        emit(node);
        Q(key);
        current().node = true;
        nodes.add(node);
    }

    /** startReusableNode: a layout node. */
    public void U() {
        openNode(125, new UiNode("Layout", null, null, true));
    }

    /** createNode */
    public void l(Object factory) {
    }

    /** useNode */
    public void d0() {
    }

    /** getSkipping: never. */
    public boolean x() {
        return false;
    }

    /** skipToGroupEnd: never reached, as nothing is skipped. */
    public void L() {
    }

    /** rememberedValue */
    public Object G() {
        Group group = current();
        if (group.cursor < group.slots.size()) {
            return group.slots.get(group.cursor++);
        }
        group.slots.add(l_2.a);
        group.cursor++;
        return l_2.a;
    }

    /** updateRememberedValue: writes the slot read last. */
    public void a0(Object value) {
        Group group = current();
        Object old = group.slots.set(group.cursor - 1, value);
        if (old != value) {
            forget(old);
            if (value instanceof T_2) {
                started.add((T_2) value);
            }
        }
    }

    private boolean changed(Object value, boolean identity) {
        Object old = G();
        if (old == l_2.a || (identity ? old != value : !java.util.Objects.equals(old, value))) {
            a0(value);
            return true;
        }
        return false;
    }

    /** changedInstance */
    public boolean h(Object value) {
        return changed(value, true);
    }

    /** changed(Object) */
    public boolean f(Object value) {
        return changed(value, false);
    }

    /** changed(int) */
    public boolean d(int value) {
        return changed(Integer.valueOf(value), false);
    }

    /** consume(local) */
    public Object k(Object local) {
        if (provided.containsKey(local)) {
            return provided.get(local);
        }
        return ((compose.ProvidedLocal) local).defaultValue();
    }

    /** getCurrentCompositionLocalMap */
    public m0_2 m() {
        return new m0_2();
    }

    @Override
    public boolean isSkipping() {
        return x();
    }

    @Override
    public void skipGroup() {
        L();
    }

    @Override
    public void startGroup(int key) {
        Q(key);
    }

    @Override
    public void endGroup(boolean isNode) {
        p(isNode);
    }

    @Override
    public boolean changed(Object value) {
        return f(value);
    }

    @Override
    public Object rememberedValue() {
        return G();
    }

    @Override
    public void updateRememberedValue(Object value) {
        a0(value);
    }

    @Override
    public Object consume(Object local) {
        return k(local);
    }
}
