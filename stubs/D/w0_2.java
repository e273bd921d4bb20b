/* Stand-in for Compose material3 (no renderer): SnackbarData; a.a is the message of its visuals. */
package D;

public final class w0_2 extends material.SnackbarMessage {
    public final Visuals a;

    public w0_2(String message) {
        this.a = new Visuals(message);
    }

    public static final class Visuals {
        public final String a;

        Visuals(String message) {
            this.a = message;
        }
    }
}
