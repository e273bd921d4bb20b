/*
 * Keeps one shared static wrapper around MenuSections.DIALOG, which LauncherScreenContent uses.
 */
package app.launcher2;

public abstract class ComposableLambdaHolder {
    public static final O.a_2 dialogLambda = new O.a_2(987862024, MenuSections.DIALOG, false);
}
