/*
 * Names one variant at one size. getRenderer asks RulesFactory for the rules text on each call and
 * wraps it in a renderer that frames it with the document start and end; getTag gives the name
 * used for the folder and files.
 */
package magic.mobot.core;

import java.util.Locale;

import app.help.HtmlPages;
import game.variant.catalog.RulesFactory;
import game.variant.catalog.RulesText;
import magic.mobot.content.PageSource;
import magic.mobot.html.PageRenderer;

/**
 * The rules page of one variant at one size, tagged like its asset folder, e.g.
 * "single_standard_complete_09".
 */
public class PageEntry implements PageSource {
    private final String variantName;
    private final int size;

    public PageEntry(String variantName, int size) {
        this.variantName = variantName;
        this.size = size;
    }

    @Override
    public PageRenderer getRenderer() {
        RulesText rules = RulesFactory.createRules(variantName, size);
        if (rules == null) return null;
        return (pctx, res) -> {
            HtmlPages.beginDocument(pctx.html);
            rules.addRules(pctx.html, res);
            HtmlPages.endDocument(pctx.html);
        };
    }

    @Override
    public String getTag() {
        // The size is zero-padded to two digits under a fixed locale, so 9 gives "_09" and 12
        // gives "_12" whatever the device language.
        return variantName + "_" + String.format(Locale.US, "%02d", size);
    }
}
