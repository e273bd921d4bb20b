/* Stand-in for an obfuscated Kotlin runtime name: kotlin.jvm.functions.Function1 with invoke called k. */
package B2;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object k(Object p1);

    @Override
    default Object invoke(Object p1) {
        return k(p1);
    }
}
