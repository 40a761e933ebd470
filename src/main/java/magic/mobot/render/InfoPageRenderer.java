/*
 * Writes the account page: a heading, then three label and value lines for the leaderboard
 * nickname, the installation id read through the builder's activity, and a version string chosen
 * by the ads-free flag.
 */
package magic.mobot.render;

import android.content.res.Resources;

import app.browse.SudokuApp;
import app.help.HtmlBuilder;
import app.help.HtmlEscaper;
import app.help.HtmlPages;
import app.help.InstallationId;
import magic.common.page.PageContext;
import magic.sudoku.pro.R;
import preferences.LeaderboardNick;

/**
 * The account page: what the app holds of the user, namely the nickname, the installation id and
 * the version (free with ads, or ads-free).
 */
public class InfoPageRenderer {
    public static void render(PageContext pctx, Resources res) {
        HtmlBuilder html = pctx.html;
        boolean adsFree = SudokuApp.getInstance().getAudio().isAdsFree();
        HtmlPages.beginDocument(html);
        HtmlPages.appendHeading(html, R.string.account_title);
        appendLine(html, res.getString(R.string.account_nickname), LeaderboardNick.getNick());
        appendLine(html, res.getString(R.string.account_installation), InstallationId.getInstallationId(html.getActivity()));
        // The version value is a resource string: account_ads_free when the purchase holds,
        // otherwise account_free.
        appendLine(html, res.getString(R.string.account_version), res.getString(adsFree ? R.string.account_ads_free : R.string.account_free));
        HtmlPages.endDocument(html);
    }

    private static void appendLine(HtmlBuilder html, String label, String value) {
        // The label goes inside bold tags as it is, while only the value is escaped, so a nickname
        // containing "<" shows literally.
        HtmlPages.appendParagraphText(html, "<b>" + label + "</b> " + HtmlEscaper.escapeHtml(value));
    }
}
