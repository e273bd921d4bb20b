/* The launcher's font families; display is the one of the countdown numbers. */
package app.theme;

public final class LauncherFonts {
    public static final D0.s_2 display = new D0.s_2("display");

    private LauncherFonts() {
    }
}
