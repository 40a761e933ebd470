/*
 * Supplies a two-page HTML tutorial: position 0 gives HintPage, position 1 TrainingPage, and any
 * other position null. Each page's buildContent appends headings, paragraphs and images from
 * resources in display order, since the builder only appends. TrainingPage draws on strings whose
 * names carry menu numbers, and numbers 5 and 6 of them also appear in TutorialGameMenu.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialHintOrTraining extends TutorialActivity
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
            return new HintPage ();
        }

        if (position == 1)
        {
            return new TrainingPage ();
        }

        return null;
    }

    public static class HintPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_hint_or_training_hint);

            HtmlPages.appendImage (b, R.drawable.ic_tutorial_hint_or_training_menu_hint);

            // Each image follows the paragraph that describes it; moving a call moves that content
            // on the page.
            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_compliance);
            HtmlPages.appendImage (b,  R.drawable.ic_tutorial_hint_or_training_verify_compliance);

            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_until_full);
            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_next_step_hint);
            HtmlPages.appendImage (b, R.drawable.ic_tutorial_hint_or_training_next_step_hint);

            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_ttraining_not_necessarily);
        }
    }

    public static class TrainingPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_hint_or_training_training);

            // Menu strings 5 and 6 are shared with MenuPage in TutorialGameMenu, so editing them
            // changes both tutorials.
            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_menu_5);

            HtmlPages.appendImage (b, R.drawable.ic_tutorial_hint_or_training_menu_train);

            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_menu_6);

            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_menu_7);
        }
    }
}
