/*
 * Supplies the fallback value for the lifecycle-owner composition local. Its shared Default
 * instance throws IllegalStateException whenever it is invoked, so reading the local without a
 * provider fails loudly.
 */
package app.runtime;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocalLifecycleOwnerDefault extends Lambda<Object> implements Function0<Object> {
    public static final LocalLifecycleOwnerDefault Default = new LocalLifecycleOwnerDefault(0);

    public LocalLifecycleOwnerDefault(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }
}
