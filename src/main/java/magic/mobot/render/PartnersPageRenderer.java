/*
 * Writes a heading and an intro paragraph from resources, then one escaped paragraph per partner
 * name in array order, such as the array ConsentManager.getPartners returns. An empty array leaves
 * only the heading and the intro.
 */
package magic.mobot.render;

import android.content.res.Resources;

import app.help.HtmlEscaper;
import app.help.HtmlPages;
import magic.common.page.PageContext;
import magic.sudoku.pro.R;

/**
 * The consent partners page: the services that receive data from the device, one a line.
 */
public class PartnersPageRenderer {
    public static void render(PageContext pctx, Resources res, String[] partners) {
        HtmlPages.beginDocument(pctx.html);
        HtmlPages.appendHeading(pctx.html, R.string.consent_partners_title);
        HtmlPages.appendParagraph(pctx.html, R.string.consent_partners_text);
        for (String partner : partners) {
            HtmlPages.appendParagraphText(pctx.html, HtmlEscaper.escapeHtml(partner));
        }
        HtmlPages.endDocument(pctx.html);
    }
}
