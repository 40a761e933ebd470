/*
 * Writes the general page into pctx.html: the app name heading, then for each registered pattern
 * its default variant's title and an image. Each image is decoded from resources, scaled to width
 * by height, encoded through BitmapEncoder and placed at the given width. With showLinks set, it
 * adds links built from storeUrl, videoUrl and, for each locale, the tag joined with the code.
 */
package magic.mobot.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.imaging.BitmapEncoder;
import app.puzzle.PatternRegistry;
import game.variant.catalog.VariantInfo;
import game.variant.catalog.VariantInfoFactory;
import magic.common.page.LocaleEntry;
import magic.common.page.PageContext;
import magic.sudoku.pro.R;

/**
 * The general page: each variant with its title and picture drawn at the given size, then, when
 * the context asks for links, the store, the video and this page in each language.
 */
public class ImagePageRenderer {
    public static void render(PageContext pctx, Resources res, int width, int height) {
        HtmlBuilder html = pctx.html;
        HtmlPages.beginDocument(html);
        HtmlPages.appendHeading(html, R.string.app_name);
        for (String name : PatternRegistry.listPatternNames()) {
            VariantInfo info = VariantInfoFactory.createDefault(name);
            HtmlPages.appendHeadingText(html, info.getTitle(res));
            Bitmap image = BitmapFactory.decodeResource(res, info.getImageRes(true));
            // The scale targets exactly width by height with filtering, so a source with a
            // different aspect ratio is stretched to fit.
            HtmlPages.appendSizedImage(html, BitmapEncoder.encode(Bitmap.createScaledBitmap(image, width, height, true)), width);
        }
        if (pctx.showLinks) {
            appendLink(html, pctx.storeUrl, pctx.storeUrl);
            appendLink(html, pctx.videoUrl, pctx.videoUrl);
            for (LocaleEntry locale : pctx.locales.entries) {
                // With tag "index" and locale "en" this links to "index_en.html" with the text
                // "en".
                appendLink(html, pctx.tag + "_" + locale.code + ".html", locale.code);
            }
        }
        HtmlPages.endDocument(html);
    }

    private static void appendLink(HtmlBuilder html, String href, String text) {
        // Each link is wrapped in a paragraph of its own, with href and text placed into the
        // markup as given.
        HtmlPages.appendParagraphText(html, "<a href=\"" + href + "\">" + text + "</a>");
    }
}
