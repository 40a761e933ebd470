/*
 * Writes a three-column HTML table in two parts from a ScoreSelector. The first part shows the
 * player's places, looked up by keys such as Time:Best:03. The second shows the full premier
 * lists, read from the selector's source. Six leagues are walked in a fixed order, three by time
 * and then three by moves, and indexed into GAMES so the key, label and list stay in step.
 */
package render;

import android.content.res.Resources;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.leaderboard.RankedScore;
import app.leaderboard.Score;
import app.leaderboard.ScoreList;
import app.leaderboard.ScoreSelector;
import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

/**
 * The leaderboard page: the player's place in each league (averages of the best 1, 3 and 5 games
 * by time and by moves), then the first places of each league. Needs ScoreLoader.fillSelector to
 * have filled the choices.
 */
public class BestScoresHtmlRenderer {
    private static final String LIGHT = "#FFFFFF";
    /**
     * Row colour for entries the list marks valid, so they stand out from the light rows.
     */
    private static final String OWN = "#CFFFCF";

    public static void render(HtmlBuilder html, VariantInfo variant, Resources res, int width, int height, ScoreSelector scores, String nick) {
        String times = res.getString(R.string.tutorial_statistics_time_statistics_1a);
        String moves = res.getString(R.string.tutorial_statistics_move_statistics_1a);
        StatusHtmlRenderer.openTable(html, variant, res, width, height, 3);
        HtmlPages.appendEscapedRow(html, res.getString(R.string.tutorial_statistics_nickname_3a) + " " + nick, 3);

        HtmlPages.appendTitleRow(html, res.getString(R.string.tutorial_statistics_league_summary_a), 3);
        for (int i = 0; i < 6; ++i) {
            // A subheading row opens each group of three: times before i 0 and moves before i 3.
            if (i % 3 == 0)
                StatusHtmlRenderer.appendRow(html, LIGHT, i < 3 ? times : moves, "", "");
            RankedScore choice = scores.find((i < 3 ? "Time:Best:" : "Move:Best:") + GAMES[i]);
            // A missing choice, or a place of zero or less, shows as "-" in both cells.
            boolean placed = choice != null && choice.place > 0;
            // substring(1) drops the leading zero, so "05" is shown as "5".
            StatusHtmlRenderer.appendRow(html, LIGHT, GAMES[i].substring(1),
                    placed ? "#" + choice.place : "-",
                    placed ? HighScoresHtmlRenderer.formatAverage(choice.score, i < 3) : "-");
        }

        HtmlPages.appendTitleRow(html, res.getString(R.string.tutorial_statistics_premier_league_a), 3);
        ScoreList[] leagues = {scores.source.timeBest01, scores.source.timeBest03, scores.source.timeBest05,
                scores.source.moveBest01, scores.source.moveBest03, scores.source.moveBest05};
        for (int i = 0; i < 6; ++i) {
            StatusHtmlRenderer.appendRow(html, LIGHT, (i < 3 ? times : moves) + " " + GAMES[i].substring(1), "", "");
            for (Score score : leagues[i].scores)
                StatusHtmlRenderer.appendRow(html, score.valid ? OWN : LIGHT, "#" + score.place, score.label,
                        HighScoresHtmlRenderer.formatAverage(score.score, i < 3));
        }

        HtmlPages.appendEscapedRow(html, variant.getLegacyLabel(), 3);
        HtmlPages.closeTable(html);
    }

    /**
     * Two-digit counts, once for times and once for moves, so the lookup keys read like
     * Move:Best:05.
     */
    private static final String[] GAMES = {"01", "03", "05", "01", "03", "05"};
}
