/*
 * Supplies a one-page tutorial built as HTML: a heading, an image, then a bulleted list.
 * createPage returns MenuPage for position 0 and null for any other. MenuPage writes the list by
 * hand, with raw tags around one or two resource paragraphs per item.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialGameMenu extends TutorialActivity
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
            return new MenuPage ();
        }

        return null;
    }

    public static class MenuPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_game_menu_title);

            HtmlPages.appendImage (b, R.drawable.ic_manual_menu);

            // Five list items follow; each closing-and-opening tag pair separates two items and
            // the last string closes the list, so a new item needs one more separator.
            b.appendString ("<ul><li>\n");

            HtmlPages.appendParagraph (b, R.string.tutorial_game_menu_1);
            HtmlPages.appendParagraph (b, R.string.tutorial_game_menu_2);

            b.appendString ("</li><li>\n");

            HtmlPages.appendParagraph (b, R.string.tutorial_game_menu_3);
            HtmlPages.appendParagraph (b, R.string.tutorial_game_menu_4);

            b.appendString ("</li><li>\n");

            // These two items use strings named for the hint-or-training tutorial, which
            // TrainingPage there also shows.
            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_menu_5);
            HtmlPages.appendParagraph (b, R.string.tutorial_hint_or_training_menu_6);

            b.appendString ("</li><li>\n");

            HtmlPages.appendParagraph (b, R.string.tutorial_game_menu_7);

            b.appendString ("</li><li>\n");

            HtmlPages.appendParagraph (b, R.string.tutorial_game_menu_8);

            b.appendString ("</li></ul>\n");
        }
    }
}
