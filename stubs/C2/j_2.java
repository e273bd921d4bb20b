/*
 * Stand-in for an obfuscated Kotlin runtime name: a bound function reference (FunctionReferenceImpl).
 * It keeps the reference's receiver and names only; the real class cannot be its base, as its raw
 * kotlin.Function clashes with the Function0<Object> of B2.a_2.
 */
package C2;

public abstract class j_2 {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public j_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public Object getBoundReceiver() {
        return receiver;
    }
}
