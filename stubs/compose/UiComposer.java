/* Stand-in for Compose (no renderer): the composer under its invented names; G.p_2 is the one implementation. */
package compose;

public interface UiComposer {
    boolean isSkipping();

    void skipGroup();

    void startGroup(int key);

    void endGroup(boolean isNode);

    boolean changed(Object value);

    Object rememberedValue();

    void updateRememberedValue(Object value);

    Object consume(Object local);
}
