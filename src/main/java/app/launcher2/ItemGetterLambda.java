/*
 * For either kind, reads items.get(index) for the given index and always returns null, so its only
 * effect is the list's bounds check. An index out of range throws IndexOutOfBoundsException, and
 * HubLazyListBuilder passes kind 1.
 */
package app.launcher2;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ItemGetterLambda extends Lambda<Object> implements B2.c_2 {
    public final int kind;
    public final List items;

    public ItemGetterLambda(int kind, List items) {
        super(1);
        this.kind = kind;
        this.items = items;
    }

    @Override // B2.c_2
    public final Object k(Object obj) {
        List list = this.items;
        switch (this.kind) {
            case 0: {
                int index = ((Number) obj).intValue();
                list.get(index);
                return null;
            }
            default: {
                int index = ((Number) obj).intValue();
                list.get(index);
                return null;
            }
        }
    }
}
