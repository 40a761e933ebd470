/*
 * Supplies a one-page HTML tutorial: createPage returns ComplexityPage for position 0 and null for
 * any other. The page writes a heading and four paragraphs from string resources, with one image
 * between the second and third.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialMasteryLevel extends TutorialActivity
{
    @Override
    public int getPageCount ()
    {
        return 1;
    }

    @Override
    public Fragment createPage (int position)
    {
        if (position == 0)
        {
            return new ComplexityPage ();
        }

        return null;
    }

    public static class ComplexityPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_mastery_level_comlexity);
            HtmlPages.appendParagraph (b, R.string.tutorial_mastery_level_comlexity_1);
            HtmlPages.appendParagraph (b, R.string.tutorial_mastery_level_comlexity_2);
            // The same drawable is shown by DifficultyFragment in TutorialOnboarding.
            HtmlPages.appendImage (b, R.drawable.ic_manual_complexity);

            HtmlPages.appendParagraph (b, R.string.tutorial_mastery_level_comlexity_3);
            HtmlPages.appendParagraph (b, R.string.tutorial_mastery_level_comlexity_4);
        }
    }
}
