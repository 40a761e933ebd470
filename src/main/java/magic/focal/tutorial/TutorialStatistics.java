/*
 * Supplies a two-page HTML tutorial: HighscoresPage at position 0, LeaderboardPage at position 1,
 * null for any other position. Both pages write a heading, paragraphs and an image, then a run of
 * label and value pairs, each built by appendLabelValue from two string resources. Some resources,
 * such as the first nickname paragraph and the third nickname pair, appear on both pages, so one
 * edit to them changes both.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialStatistics extends TutorialActivity
{
    @Override
    public int getPageCount ()
    {
        return 2;
    }

    @Override
    public Fragment createPage (int position)
    {
        if (position == 0)
        {
            return new HighscoresPage ();
        }

        if (position == 1)
        {
            return new LeaderboardPage ();
        }

        return null;
    }

    public static class HighscoresPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_statistics_highscores);

            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_info_1);

            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_info_2);

            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_nickname_1);

            HtmlPages.appendImage (b, R.drawable.ic_tutorial_statistics_nickname);

            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_nickname_2);

            // Each appendLabelValue call takes a label string and its value string, the a and b
            // resources; the pairs appear on the page in call order.
            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_nickname_3a,
                    R.string.tutorial_statistics_nickname_3b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_recent_wins_1a,
                    R.string.tutorial_statistics_recent_wins_1b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_time_statistics_1a,
                    R.string.tutorial_statistics_time_statistics_1b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_time_achievements_1a,
                    R.string.tutorial_statistics_time_achievemnets_1b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_move_statistics_1a,
                    R.string.tutorial_statistics_move_statistics_1b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_move_achievements_1a,
                    R.string.tutorial_statistics_move_achievemnets_1b);
        }
    }

    public static class LeaderboardPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_statistics_leaderboard);

            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_worldwide_1);
            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_worldwide_2);
            // Same nickname paragraph as on HighscoresPage, placed here just before the
            // leaderboard image.
            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_nickname_1);

            HtmlPages.appendImage (b, R.drawable.ic_tutorial_statistics_leaderboard);

            // Same nickname pair that opens the pairs on HighscoresPage.
            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_nickname_3a,
                    R.string.tutorial_statistics_nickname_3b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_league_summary_a,
                    R.string.tutorial_statistics_league_summary_b);

            HtmlPages.appendLabelValue (b, R.string.tutorial_statistics_premier_league_a,
                    R.string.tutorial_statistics_premier_league_b);

            // A plain paragraph ends the page after the last pair, not another label and value.
            HtmlPages.appendParagraph (b, R.string.tutorial_statistics_premier_league_c);
        }
    }
}
