/*
 * Writes a three-column HTML statistics table from a Ranking: up to ROWS recent wins, then, for
 * time and for moves, a row of best-game averages and up to ROWS best games. Every list writes a
 * single row of dashes when it is empty, so each section always has at least one row. Dates use
 * the device's short date format.
 */
package render;

import android.content.res.Resources;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.leaderboard.Entry;
import app.leaderboard.RankedRecord;
import app.leaderboard.Ranking;
import app.leaderboard.Record;
import game.variant.catalog.VariantInfo;
import magic.sudoku.pro.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The statistics page: the recent wins with their places in the time and move lists, the averages
 * of the best 1, 3 and 5 games, and the best games by time and by moves. Needs Leaderboards.refresh
 * to have filled the ranking.
 */
public class HighScoresHtmlRenderer {
    /** Rows shown per list. */
    private static final int ROWS = 10;
    private static final String LIGHT = "#FFFFFF";

    public static void render(HtmlBuilder html, VariantInfo variant, Resources res, int width, int height, Ranking scores, String nick) {
        // Short style in the default locale, shared by the recent-win rows and the best-game rows.
        DateFormat dates = DateFormat.getDateInstance(DateFormat.SHORT);
        StatusHtmlRenderer.openTable(html, variant, res, width, height, 3);
        HtmlPages.appendEscapedRow(html, res.getString(R.string.tutorial_statistics_nickname_3a) + " " + nick, 3);

        HtmlPages.appendTitleRow(html, res.getString(R.string.tutorial_statistics_recent_wins_1a), 3);
        for (int i = 0; i < scores.rankings.size() && i < ROWS; ++i) {
            RankedRecord won = scores.rankings.get(i);
            // timeIndex and moveIndex are zero-based, so a win at index 0 of the time list shows
            // as #1.
            StatusHtmlRenderer.appendRow(html, LIGHT, dates.format(new Date(won.date)),
                    HtmlPages.formatTime(won.time, 2) + " (#" + (won.timeIndex + 1) + ")",
                    won.move + " (#" + (won.moveIndex + 1) + ")");
        }
        // Checked after the loop so that an empty ranking still writes one placeholder row.
        if (scores.rankings.isEmpty())
            StatusHtmlRenderer.appendRow(html, LIGHT, "-", "-", "-");

        appendAverages(html, res.getString(R.string.tutorial_statistics_time_statistics_1a), scores, "Time:Best:%02d", true);
        appendBest(html, res.getString(R.string.tutorial_statistics_time_achievements_1a), scores.records.timeRecords, dates, true);
        appendAverages(html, res.getString(R.string.tutorial_statistics_move_statistics_1a), scores, "Move:Best:%02d", false);
        appendBest(html, res.getString(R.string.tutorial_statistics_move_achievements_1a), scores.records.moveRecords, dates, false);

        HtmlPages.appendEscapedRow(html, variant.getLegacyLabel(), 3);
        HtmlPages.closeTable(html);
    }

    /**
     * Averages of the best 1, 3 and 5 games; "-" while there are fewer games.
     */
    private static void appendAverages(HtmlBuilder html, String title, Ranking scores, String label, boolean time) {
        HtmlPages.appendTitleRow(html, title, 3);
        StatusHtmlRenderer.appendRow(html, LIGHT, "1", "3", "5");
        String[] cells = new String[3];
        for (int i = 0; i < 3; ++i) {
            // 2 * i + 1 gives 1, 3 and 5, so for i equal to 1 the label becomes Time:Best:03.
            Entry entry = scores.findEntry(String.format(Locale.US, label, 2 * i + 1));
            // A missing entry becomes -1, which formatAverage shows as "-".
            cells[i] = formatAverage(entry == null ? -1L : entry.value, time);
        }
        StatusHtmlRenderer.appendRow(html, LIGHT, cells);
    }

    private static void appendBest(HtmlBuilder html, String title, ArrayList<Record> records, DateFormat dates, boolean time) {
        HtmlPages.appendTitleRow(html, title, 3);
        for (int i = 0; i < records.size() && i < ROWS; ++i) {
            Record record = records.get(i);
            // Places are the list position plus one, since records are taken in their stored
            // order.
            StatusHtmlRenderer.appendRow(html, LIGHT, "#" + (i + 1),
                    time ? HtmlPages.formatTime(record.time, 2) : Integer.toString(record.move),
                    dates.format(new Date(record.date)));
        }
        if (records.isEmpty())
            StatusHtmlRenderer.appendRow(html, LIGHT, "-", "-", "-");
    }

    /**
     * Times are milliseconds; move averages are kept times 1000.
     */
    static String formatAverage(long value, boolean time) {
        // Any negative value means there is no average, not only -1.
        if (value < 0L)
            return "-";
        // Moves go through the seconds formatter with 1, and trim removes any spaces around the
        // result.
        return time ? HtmlPages.formatTime(value, 2) : HtmlPages.formatSeconds(value, 1).trim();
    }
}
