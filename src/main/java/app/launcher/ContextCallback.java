/*
 * A one-argument function that demands a non-null Context and returns an empty list; DEFAULT is
 * the shared instance.
 */
package app.launcher;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class ContextCallback
extends Lambda
implements Function1 {
    public static final ContextCallback DEFAULT = new ContextCallback(1);

    public ContextCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object object) {
        Context context = (Context)object;
        // A null argument fails here. Otherwise the Context is not used, and every call returns an
        // empty list.
        Intrinsics.checkNotNullParameter(context, "");
        return CollectionsKt.emptyList();
    }
}
