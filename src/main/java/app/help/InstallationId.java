/*
 * Gives each app install a lasting random identifier. The first call writes a random UUID string
 * to a file named INSTALLATION in the app's files directory, and every call returns that file's
 * contents. Any failure is rethrown as an unchecked RuntimeException.
 */
package app.help;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    public static String getInstallationId(Context ctx) {
        File installation = new File(ctx.getFilesDir(), "INSTALLATION");

        try {
            if (!installation.exists()) {
                writeNewId(installation);
            }
            return readIdFile(installation);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");

        // Reads the whole file. The text is decoded with the platform default charset, the same
        // one used to write it.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeNewId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);

        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
