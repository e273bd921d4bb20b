/* Formatting settings of the launcher's texts. */
package app.format;

import java.util.Locale;

public final class Formats {
    public static final Locale locale = new Locale("pt", "BR");

    private Formats() {
    }
}
