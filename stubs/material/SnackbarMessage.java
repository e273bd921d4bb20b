/* Stand-in for Compose material3 (no renderer): SnackbarData under its invented name; D.w0_2 is the one implementation. */
package material;

public abstract class SnackbarMessage {
}
