/*
 * Opens a patch file as an inflating data stream and parses its fixed header: eight magic bytes,
 * an old size, 16 skipped bytes, a new size and a 16-byte digest, which become a PatchHeader.
 */
package app.patch;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class PatchFiles {
   public static final DataInputStream openPatchStream(File file) {
      try {
         // Uses 64 KiB buffers on both the file side and the inflater side; the caller owns the
         // returned stream and must close it.
         return new DataInputStream(new InflaterInputStream(new BufferedInputStream(new FileInputStream(file), 65536), new Inflater(), 65536));
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   public static final PatchHeader readPatchHeader(DataInputStream in) {
      try {
         byte[] magic = new byte[8];
         in.readFully(magic);
         if (!new String(magic, StandardCharsets.US_ASCII).equals("PNPATCH1")) {
            throw new IOException("arquivo não é um patch do OblaNex");
         } else {
            // readLong reads eight big-endian bytes, as DataInputStream defines.
            long oldSize = in.readLong();
            in.skipBytes(16);
            long newSize = in.readLong();
            byte[] md5 = new byte[16];
            in.readFully(md5);
            String newMd5 = String.format("%032x", new BigInteger(1, md5));
            return new PatchHeader(oldSize, newSize, newMd5);
         }
      } catch (Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   // Lets checked exceptions pass without being declared.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The RuntimeException return type lets callers write throw rethrow$(...), so every path
      // visibly ends in a throw.
      throw (T) thrown;
   }
}
