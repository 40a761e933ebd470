/*
 * Reads a whole input stream into memory and decodes it as UTF-8 text, closing the stream on every
 * path.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamReader {

    /**
     * Reads the stream to its end as UTF-8 text, then closes it.
     */
    public static String readFully(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end; with a non-empty buffer it never returns 0, so the loop
            // stops only at the end.
            while ((count = stream.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Decoding once at the end keeps a multi-byte character that straddles two 8192-byte
            // chunks whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
