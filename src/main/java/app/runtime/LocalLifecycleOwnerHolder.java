/*
 * Builds the LocalLifecycleOwner composition local once, in a static initializer. It looks up the
 * platform's getLocalLifecycleOwner accessor by reflection through the class loader of LifecycleOwner and
 * reuses the ProvidedLocal that the accessor returns. A reflective failure, a deprecated accessor
 * or a result of another type all fall back to a StaticLocal whose default throws when read.
 */
package app.runtime;

import androidx.lifecycle.LifecycleOwner;

import compose.ProvidedLocal;
import compose.StaticLocal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Deprecated;
import kotlin.Result;
import kotlin.ResultKt;

public abstract class LocalLifecycleOwnerHolder {
    public static final ProvidedLocal LocalLifecycleOwner;

    static {
        Object result;
        try {
            ClassLoader classLoader = LifecycleOwner.class.getClassLoader();
            Class<?> localsClass = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt");
            Method method = localsClass.getMethod("getLocalLifecycleOwner", new Class[0]);
            Annotation[] annotations = method.getAnnotations();
            int length = annotations.length;
            int index = 0;
            // The platform local is only reused when its accessor carries no deprecation marker.
            while (true) {
                if (index < length) {
                    if (!(annotations[index] instanceof Deprecated)) {
                        index++;
                        continue;
                    }
                } else {
                    // Reached only after every annotation was checked without finding a
                    // Deprecated marker. The accessor is static, which is why the receiver is null.
                    result = method.invoke(null, new Object[0]);
                    if (result instanceof ProvidedLocal) {
                        break;
                    }
                }
                result = null;
                break;
            }
        } catch (Throwable error) {
            // Catching Throwable covers a missing class or method as well as failures inside the
            // accessor. The Failure is turned into null below, which selects the fallback.
            result = ResultKt.createFailure(error);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        ProvidedLocal local = (ProvidedLocal) result;
        if (local == null) {
            local = new StaticLocal(LocalLifecycleOwnerDefault.Default);
        }
        LocalLifecycleOwner = local;
    }
}
