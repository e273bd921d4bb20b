/*
 * Lowercase hex text of a byte array, used for the digests (certificate SHA-256, MD5).
 */
package app.core;

public final class ByteUtils {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }
}
