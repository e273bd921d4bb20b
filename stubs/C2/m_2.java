/* Stand-in for an obfuscated Kotlin runtime name: kotlin.jvm.internal.Lambda. */
package C2;

public abstract class m_2 extends kotlin.jvm.internal.Lambda<Object> {
    public m_2(int arity) {
        super(arity);
    }
}
