/*
 * Bundles the state of one page render: the constructor sizes a new HtmlBuilder to the display in
 * pixels and fixes the language and direction. The export fields keep their defaults until a
 * caller sets them, and ImagePageRenderer reads showLinks, locales, tag and both URLs, so they
 * must be set before it runs with links on.
 */
package magic.common.page;

import android.app.Activity;
import android.util.DisplayMetrics;

import app.help.HtmlBuilder;

/**
 * One page being rendered: the builder that collects its HTML, its language and text direction,
 * and the fields an export sets (the general page reads its links from them).
 */
public class PageContext {
    public final HtmlBuilder html;
    public final String localeTag;
    public final String dir;

    public boolean exportMode;
    public String tag;
    public LocaleList locales;
    public String basePath;
    public boolean showLinks;
    public String storeUrl;
    public String videoUrl;

    public PageContext(Activity activity, String localeTag, String dir) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.html = new HtmlBuilder(activity, metrics.widthPixels, metrics.heightPixels);
        this.localeTag = localeTag;
        this.dir = dir;
    }
}
