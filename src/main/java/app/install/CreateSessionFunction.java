/*
 * Wraps PackageInstaller.createSession in a Kotlin suspend lambda of two arguments. invoke makes a
 * copy bound to the caller's continuation through create, then runs invokeSuspend on it, which
 * creates the session from the captured params and returns the session id boxed as an Integer.
 */
package app.install;

import android.content.pm.PackageInstaller;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Suspend block that creates a PackageInstaller session and returns its id. */
public final class CreateSessionFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PackageInstaller installer;
    public final PackageInstaller.SessionParams params;

    public CreateSessionFunction(PackageInstaller installer, PackageInstaller.SessionParams params, Continuation continuation) {
        super(2, continuation);
        this.installer = installer;
        this.params = params;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs on a fresh copy tied to the given continuation. The cast throws
        // ClassCastException if scope is not a CoroutineScope.
        return ((CreateSessionFunction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped; only the captured installer and params carry over to the
        // copy.
        return new CreateSessionFunction(installer, params, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // Any exception from createSession reaches the catch below and is rethrown unchanged,
            // including checked ones such as IOException.
            int sessionId = installer.createSession(params);
            return new Integer(sessionId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is demanded, and
        // the erased cast lets the original throwable pass unchanged. The return type exists only
        // so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
