/* Stand-in for Compose foundation (no renderer): Arrangement (a is Top). */
package s;

public final class k_2 {
    public static final f_2 a = new f_2();
}
