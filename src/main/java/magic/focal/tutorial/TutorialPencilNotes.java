/*
 * Supplies a two-page HTML tutorial: PencilPage at position 0, NotesPage at position 1, null for
 * any other position. PencilPage writes a heading, four paragraphs and an image in that order.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialPencilNotes extends TutorialActivity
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
            return new PencilPage ();
        }

        if (position == 1)
        {
            return new NotesPage ();
        }

        return null;
    }

    public static class PencilPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_pencil_notes_title);

            HtmlPages.appendParagraph (b, R.string.tutorial_pencil_notes_1);
            HtmlPages.appendParagraph (b, R.string.tutorial_pencil_notes_2);
            HtmlPages.appendParagraph (b, R.string.tutorial_pencil_notes_3);
            HtmlPages.appendParagraph (b, R.string.tutorial_pencil_notes_4);

            HtmlPages.appendImage (b, R.drawable.ic_manual_notes_with_board);
        }
    }

    public static class NotesPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            // NotesPage has no heading and reuses the strings and drawable that NotesFragment in
            // TutorialEnterNumber shows, here rendered as HTML paragraphs instead of text views.
            HtmlPages.appendParagraph (b, R.string.tutorial_enter_number_notes_methods);
            HtmlPages.appendParagraph (b, R.string.tutorial_enter_number_notes_choose);

            HtmlPages.appendImage (b, R.drawable.ic_tutorial_enter_notes);
        }
    }


}
