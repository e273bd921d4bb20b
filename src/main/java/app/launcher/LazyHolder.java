/*
 * Groups a callback, a coroutine scope, a lock object and a volatile DataStore slot that stays
 * null until some code assigns it.
 */
package app.launcher;

import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LazyHolder {
    public final Function1 callback;
    public final CoroutineScope scope;
    public final Object lock;
    /**
     * volatile makes an assigned DataStore visible to other threads without taking the lock.
     */
    public volatile DataStore lazyValue;

    public LazyHolder(Function1 callback, CoroutineScope scope) {
        this.callback = callback;
        this.scope = scope;
        this.lock = new Object();
    }
}
