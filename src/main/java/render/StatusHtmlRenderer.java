/*
 * Builds the HTML shown while a score screen waits or fails: a table headed by the variant's
 * escaped title and size label and its thumbnail, then one message row. openTable writes only the
 * opening and the header rows, so every caller adds its own rows and ends with
 * HtmlPages.closeTable; renderWait and renderError do this with a single column.
 */
package render;

import android.content.res.Resources;

import app.help.HtmlBuilder;
import app.help.HtmlEscaper;
import app.help.HtmlPages;
import game.variant.catalog.VariantInfo;

/**
 * The waiting and error pages of the score screens, and the table parts they share with the
 * score pages.
 */
public class StatusHtmlRenderer {

    public static void renderWait(HtmlBuilder html, VariantInfo variant, Resources res, int width, int height, String message) {
        openTable(html, variant, res, width, height, 1);
        HtmlPages.appendEscapedRow(html, message, 1);
        HtmlPages.closeTable(html);
    }

    public static void renderError(HtmlBuilder html, VariantInfo variant, Resources res, int width, int height, String message) {
        openTable(html, variant, res, width, height, 1);
        // The error message gets the same one-column table as a wait message, but with a colored
        // row; appendRow escapes the message.
        appendRow(html, "#FFCFCF", message);
        HtmlPages.closeTable(html);
    }

    /**
     * Opens a table of the given number of columns with the variant's title and size and its small
     * image, a quarter of the shorter screen side wide. Pair with HtmlPages.closeTable.
     */
    public static void openTable(HtmlBuilder html, VariantInfo variant, Resources res, int width, int height, int cells) {
        HtmlPages.openTable(html);
        HtmlPages.appendTitleRow(html, HtmlEscaper.escapeHtml(variant.getTitle(res) + " " + variant.getSizeLabel()), cells);
        HtmlPages.startRow(html, "#EFEFEF");
        HtmlPages.openCell(html, cells);
        // Pixels divided by density give density-independent units, and the result is then
        // quartered: a 1080 by 1920 screen at density 2.75 gives 1080 / 2.75 / 4 = 98.18, cut to
        // 98.
        int size = (int) (Math.min(width, height) / res.getDisplayMetrics().density / 4);
        HtmlPages.appendSizedImage(html, variant.loadThumbnail(html.getActivity(), false), size);
        HtmlPages.closeCell(html);
        HtmlPages.closeRow(html);
    }

    /**
     * One row with a cell per text; the texts are escaped.
     */
    public static void appendRow(HtmlBuilder html, String color, String... texts) {
        HtmlPages.startRow(html, color);
        for (String text : texts) {
            HtmlPages.openCell(html, 1);
            html.appendString(HtmlEscaper.escapeHtml(text));
            HtmlPages.closeCell(html);
        }
        HtmlPages.closeRow(html);
    }
}
