/*
 * Supplies a two-page tutorial whose pages are built as HTML by HelpFragment subclasses.
 * TutorialActivity asks getPageCount for the number of pages and createPage for each position:
 * position 0 yields PadPage and 1 yields DigitPage. Each page writes its content into the
 * HtmlBuilder it is given, in the order it should appear, as headings, paragraphs and images from
 * string and drawable resources.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialControlPanel extends TutorialActivity
{
    @Override
    public int getPageCount ()
    {
        // Must match the positions createPage handles; any larger count would reach its null
        // return.
        return 2;
    }

    @Override
    public Fragment createPage (int position)
    {
        if (position == 0)
        {
            return new PadPage ();
        }
        
        if (position == 1)
        {
            return new DigitPage ();
        }

        // Any position other than 0 or 1 gets null, so the count above bounds the valid range.
        return null;
    }

    public static class PadPage extends HelpFragment
    {
        @Override 
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages.appendHeading (b, R.string.tutorial_control_panel_pad);

            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_pad_1);

            // Raw list tags turn the next three paragraphs into bullet items; each open tag is
            // closed by the string after it, so the markup stays balanced only if this append
            // order is kept.
            b.appendString ("<ul><li>\n");
            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_pad_2);
            b.appendString ("</li><li>\n");
            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_pad_3);
            b.appendString ("</li><li>\n");
            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_pad_4);
            b.appendString ("</li></ul>\n");

            HtmlPages.appendImage (b, R.drawable.ic_manual_idle);

            HtmlPages.appendHeading (b, R.string.tutorial_control_panel_clear);

            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_clear_1);
        }
    }

    public static class DigitPage extends HelpFragment
    {
        @Override
        protected void buildContent (HtmlBuilder b)
        {
            HtmlPages. appendHeading (b, R.string.tutorial_control_panel_digit);

            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_digit_select_1);
            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_digit_select_2);
            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_digit_select_3);

            HtmlPages.appendImage (b, R.drawable.ic_manual_digit_select);

            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_digit_active_1);
            HtmlPages.appendParagraph (b, R.string.tutorial_control_panel_digit_active_2);
            HtmlPages. appendParagraph (b, R.string.tutorial_control_panel_digit_active_3);

            HtmlPages.appendImage (b, R.drawable.ic_manual_digit_active);
        }
    }
}
