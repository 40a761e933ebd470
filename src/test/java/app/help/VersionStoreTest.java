/*
 * Checks that VersionStore reports a version written to the VERSION file once and then the current
 * one, and that InstallationId gives the same id on every call.
 */
package app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionStoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void storedVersionIsReturnedOnceThenTheCurrentOne() throws Exception {
        // With no VERSION file, the current version is returned.
        assertEquals(155, VersionStore.getSavedVersion(ctx));
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), "VERSION"))) {
            out.write("62".getBytes());
        }
        assertEquals(62, VersionStore.getSavedVersion(ctx));
        // The second read no longer sees the stored 62.
        assertEquals(155, VersionStore.getSavedVersion(ctx));
    }

    @Test
    public void installationIdIsKept() {
        String id = InstallationId.getInstallationId(ctx);
        assertNotNull(id);
        assertEquals(id, InstallationId.getInstallationId(ctx));
    }
}
