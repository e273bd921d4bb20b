/* Stand-in for an obfuscated Kotlin runtime name: kotlin.jvm.functions.Function0 with invoke called a. */
package B2;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
