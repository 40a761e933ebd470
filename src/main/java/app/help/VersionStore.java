/*
 * Returns the version number stored by an earlier run and then overwrites the VERSION file in the
 * app's files directory with 155. A missing, empty or unparsable file counts as no saved version,
 * and 155 is returned. Read and write failures are printed and swallowed.
 */
package app.help;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

public class VersionStore {

    public static int getSavedVersion(Context ctx) {
        File file = new File(ctx.getFilesDir(), "VERSION");

        int version = readVersion(file);
        // The write runs on every call, including the first, before the result is chosen.
        writeVersion(file, 155);

        if (-1 == version) {
            return 155;
        }

        return version;
    }

    private static int readVersion(File file) {
        if (!file.exists()) {
            return -1;
        }
        try {
            RandomAccessFile f = new RandomAccessFile(file, "r");

            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            f.close();

            String input = new String(bytes);

            // The file holds decimal text such as "155". Any other content makes parseInt throw,
            // and the catch then falls through to -1.
            return input.length() > 0 ? Integer.parseInt(input) : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    private static void writeVersion(File file, int version) {
        try {
            FileOutputStream out = new FileOutputStream(file);

            out.write(String.format(Locale.US, "%d", version).getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
