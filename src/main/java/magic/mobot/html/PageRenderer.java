/*
 * Single-method interface, so PageEntry can supply it as a lambda that writes a full document into
 * pctx.html.
 */
package magic.mobot.html;

import android.content.res.Resources;

import magic.common.page.PageContext;

/**
 * Renders one whole page into the context's HTML builder.
 */
public interface PageRenderer {
    void render(PageContext pctx, Resources res);
}
