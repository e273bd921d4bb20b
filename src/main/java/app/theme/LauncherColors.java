/* The launcher's colours, as packed Compose colour values (sRGB ARGB in the high 32 bits). */
package app.theme;

public final class LauncherColors {
    public static final long background = 0xFF101418L << 32;
    public static final long cardBackground = 0xFF1B2128L << 32;
    public static final long cardBorder = 0xFF2C3540L << 32;
    public static final long textPrimary = 0xFFECEFF1L << 32;
    public static final long textSecondary = 0xFF9AA4AFL << 32;
    public static final long accent = 0xFFFFB300L << 32;
    public static final long danger = 0xFFE5484DL << 32;
    public static final long snackbarContainer = 0xFF2C3540L << 32;

    private LauncherColors() {
    }
}
