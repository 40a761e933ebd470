/*
 * Checks that resource ids written into the code as numbers still resolve to the intended entry
 * names, both through the id holder classes and as bare literals. It runs under a plain
 * android.app.Application, so the app's own Application class is not created.
 */
package magic.sudoku.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ids.LayoutIds;
import app.ids.StringIds;
import resources.views.MenuIds;
import resources.views.ViewIds;

/**
 * The resource numbers written in the code (res/values/public.xml) name the resources they mean.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourceIdsTest {
    @Test
    public void numbersInTheCodeKeepTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceEntryName gives the name without package or type, so the ids are compared
        // with bare names.
        assertEquals("view_id_first", res.getResourceEntryName(ViewIds.viewIdFirst));
        assertEquals("view_id_second", res.getResourceEntryName(ViewIds.viewIdSecond));
        assertEquals("menu_root", res.getResourceEntryName(MenuIds.menuRootId));
        assertEquals("string_res", res.getResourceEntryName(StringIds.stringRes));
        assertEquals("layout_res", res.getResourceEntryName(LayoutIds.layoutRes));
        // The favourite star of the view holders, the undo tile of ToolbarView, and the large image
        // of puzzles/SingleStandardComplete, which VariantInfo decodes.
        assertEquals("ic_star_on", res.getResourceEntryName(2131165413));
        // Literal ids fail here as soon as the resource table is numbered differently.
        assertEquals("ic_tool_undo", res.getResourceEntryName(2131165440));
        assertEquals("variant_single_standard_complete_large", res.getResourceEntryName(2131165408));
        // The id must also decode to a bitmap, not just name an entry.
        assertNotNull(BitmapFactory.decodeResource(res, 2131165408));
    }
}
