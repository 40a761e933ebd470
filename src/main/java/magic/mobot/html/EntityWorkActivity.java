package magic.mobot.html;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import magic.common.page.LocaleEntry;
import magic.common.page.LocaleList;
import magic.common.page.PageContext;
import app.help.ActivityHelper;
import app.help.HtmlEscaper;
import app.monetization.PermissionHelper;
import app.ui.BaseActivity;
import magic.mobot.base.ManagedTask;
import magic.mobot.content.PageSource;
import magic.mobot.core.PageCatalog;
import magic.mobot.core.PageEntry;
import magic.mobot.core.PageGroup;
import magic.mobot.render.ImagePageRenderer;
import magic.sudoku.pro.R;

/**
 * Worker activity that renders the HTML pages for every locale and writes
 * them to external storage, showing the job status in a web view.
 */
@SuppressWarnings("WeakerAccess")
public class EntityWorkActivity extends BaseActivity {

    //
    // members
    //

    private Object jobState;

    /////////////////////////////////////////////////////////////////////////////
    // app life cycle
    /////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null jobState renders "Job started..." and a non-null one renders "Job finished.".
        // Only startJob sets it.
        jobState = null;
        setContentView(R.layout.activity_work);
        ActionBar ab = getSupportActionBar();
        // Without the storage permission, onCreate returns before rendering and before the worker
        // task is registered.
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(false);
            ab.setTitle("Worker");
        }

        // stop here unless the storage permission is available
        if (!PermissionHelper.requestPermissionsForNames(this, new String[]{ "storage_write" })) return;

        // update view
        renderPage();

        // execute background work from an asynctask
        registerTask((ManagedTask) new WorkerTask(this).execute());
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] request, int[] result) {
        super.onRequestPermissionsResult(code, request, result);
        // Once writing is granted the screen starts again and runs the job. A denial shows the
        // toast, and nothing is written.
        if (PermissionHelper.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) recreate();
        else PermissionHelper.showDeniedToast(this, request, result);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // release the web view once the activity goes away
        if (!isFinishing() && !isChangingConfigurations()) return;
        // Only a finishing or recreated activity releases the web view. The view is hidden and its
        // zoom controls switched off before destroy.
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) return;
        webView.setVisibility(View.GONE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // ignore while going away
        if (isFinishing()) return true;
        if (isDestroyed()) return true;

        switch (item.getItemId()) {
            case android.R.id.home: {

                // Up closes the soft keyboard and finishes directly. This screen has no back-press
                // gate.
                ActivityHelper.onMenuAction(this);

                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /////////////////////////////////////////////////////////////////////////////
    // helpers
    /////////////////////////////////////////////////////////////////////////////

    //
    // render single html page
    //

    private void renderPage() {
        // Rendering is skipped while going away or when the layout has no web view.
        if (isFinishing()) return;
        if (isDestroyed()) return;
        WebView webView = findViewById(R.id.phFragment);
        if (webView == null) return;

        // language and direction
        final PageContext pctx = new PageContext(this,
            getLocaleTag(this),
            getTextDirection(this)
        );

        // job status
        if (jobState == null) {
            StatusPageRenderer.render(pctx, "Job started...");
        }
        else {
            StatusPageRenderer.render(pctx, "Job finished.");
        }

        // show the page as base64 encoded html
        String base64 = HtmlEscaper.encodeBase64(pctx.html.toString());
        if (base64 == null) debug.Assertions.fail();
        webView.loadData(base64, "text/html; charset=UTF-8", "base64");
    }

    //
    // state management
    //

    public void startJob() {
        // Only the presence of this object counts, not its content. renderPage touches the web
        // view, so this must run on the UI thread.
        jobState = new Object();
        renderPage();
    }

    //
    // render every page of every group in all languages
    //

    public void renderAll() {
        // Renders every page of every catalog group in every locale, then the general pages. Each
        // file lands in worker/<tag>/<tag>_<code>.html.
        final Resources res = getResources();
        ArrayList<PageGroup> groups = PageCatalog.load(res);
        int groupCount = groups.size();
        for (int groupIndex = 0 ; groupIndex < groupCount ; groupIndex++) {

            // get the list of pages for this group
            ArrayList<PageEntry> pages = groups.get(groupIndex).getPages();
            int pageCount = pages.size();
            for (int pageIndex = 0 ; pageIndex < pageCount ; pageIndex++) {
                renderPagesFor(pages.get(pageIndex));
            }
        }
        renderGeneralPages();
    }

    //
    // render a single page in all languages
    //

    private void renderPagesFor(PageSource source) {

        // get the provider
        PageRenderer renderer = source.getRenderer();
        // Sources without a renderer are skipped and produce no files.
        if (renderer == null) return;

        // page tag, used for the folder and file names
        String tag = source.getTag();

        // loop
        LocaleList locales = new LocaleList();
        // setLocale changes the process default locale and the app resources. After the loop, the
        // last locale in the list stays in effect.
        int localeCount = locales.entries.size();
        for (int i = 0; i < localeCount; i++) {

            // obtain a locale
            LocaleEntry loc = locales.entries.get(i);

            // set locale
            setLocale(this, loc.code);

            // create context
            final PageContext pctx = new PageContext(this,
                getLocaleTag(this),
                getTextDirection(this)
            );
            pctx.exportMode = true;
            pctx.tag = tag;
            pctx.locales = locales;
            // basePath is relative to the written file. From worker/<tag>/, "../.." reaches the
            // storage root, so it points to MagicSudokuPro beside the worker folder.
            pctx.basePath = "../../MagicSudokuPro";
            pctx.showLinks = true;
            pctx.storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            pctx.videoUrl = "https://www.youtube.com/user/SampleStudio";

            // render the page
            renderer.render(pctx, getResources());

            // write content out to a file
            String html = pctx.html.toString();
            // For example, tag "rules" and code "de" give worker/rules/rules_de.html.
            writeFile(tag, tag + "_" + loc.code + ".html", html);
        }
    }

    /**
     * Same loop as renderPagesFor, but with the fixed tag "general" and images rendered at 256 by
     * 256.
     */
    private void renderGeneralPages() {

        // loop
        LocaleList locales = new LocaleList();
        int localeCount = locales.entries.size();
        for (int i = 0; i < localeCount; i++) {

            // obtain a locale
            LocaleEntry loc = locales.entries.get(i);

            // set locale
            setLocale(this, loc.code);

            // create context
            final PageContext pctx = new PageContext(this,
                getLocaleTag(this),
                getTextDirection(this)
            );
            pctx.exportMode = true;
            pctx.tag = "general";
            pctx.locales = locales;
            pctx.basePath = "../../MagicSudokuPro";
            pctx.showLinks = true;
            pctx.storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            pctx.videoUrl = "https://www.youtube.com/user/SampleStudio";

            // render the page
            ImagePageRenderer.render(pctx, getResources(), 256, 256);

            // write content out to a file
            String tag = pctx.tag;
            String html = pctx.html.toString();
            // Every locale writes into the same worker/general/ folder.
            writeFile(tag, tag + "_" + loc.code + ".html", html);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    // shared helper
    /////////////////////////////////////////////////////////////////////////////

    public static void setLocale(Context context, String loc) {
        // loc is taken as a language code. setDefault changes the default locale for the whole
        // process, not just this activity.
        Locale locale = new Locale(loc);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        // Layout direction follows the locale, and getTextDirection reads it back.
        config.setLayoutDirection(config.locale);
        // After this call, later getResources lookups return strings for the new locale.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static String getLocaleTag(Context context) {
        // Gives the Locale's toString, such as "de" or "en_US".
        return String.valueOf(context.getResources().getConfiguration().locale);
    }

    public static String getTextDirection(Context context) {
        // Only an RTL layout gives "rtl". Every other direction gives "ltr".
        if (context.getResources().getConfiguration().getLayoutDirection()
            == View.LAYOUT_DIRECTION_RTL) {
            return "rtl";
        }
        return "ltr";
    }

    /////////////////////////////////////////////////////////////////////////////
    // write content out to file
    /////////////////////////////////////////////////////////////////////////////

    private void writeFile(String dir, String name, String content) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/worker/" + dir;
        File directory = new File(path);
        // A failed mkdirs is not reported here; the write is still attempted, and its error is
        // printed below.
        if (!directory.exists()) directory.mkdirs();
        File file = new File(directory, name);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            bos.write(content.getBytes());
            bos.flush();
        }
        catch (Exception e) {
            // Errors are logged, not rethrown, so one failed file does not stop the remaining
            // locales.
            e.printStackTrace();
        }
    }


    /////////////////////////////////////////////////////////////////////////////
    // fragments
    /////////////////////////////////////////////////////////////////////////////

    public static class PhFragment extends Fragment {
        public PhFragment() {}
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This cast holds only while the fragment is hosted by EntityWorkActivity.
            EntityWorkActivity activity = (EntityWorkActivity) getActivity();
            WebView webView = new WebView(activity);
            ActivityHelper.configureWebView(webView);
            return webView;
        }
    }
}
