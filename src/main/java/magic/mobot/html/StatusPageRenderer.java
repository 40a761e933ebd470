/*
 * Writes a full document holding the status as its only paragraph, escaped first so that markup
 * characters in it show as text.
 */
package magic.mobot.html;

import app.help.HtmlEscaper;
import app.help.HtmlPages;
import magic.common.page.PageContext;

/**
 * A page with one line of status text.
 */
class StatusPageRenderer {
    static void render(PageContext pctx, String status) {
        HtmlPages.beginDocument(pctx.html);
        HtmlPages.appendParagraphText(pctx.html, HtmlEscaper.escapeHtml(status));
        HtmlPages.endDocument(pctx.html);
    }
}
