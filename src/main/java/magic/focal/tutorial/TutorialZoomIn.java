/*
 * Supplies the two pages of the zoom tutorial to the shared tutorial activity. The first page
 * gives a heading, three paragraphs and a picture of the zoomed board. The second page wraps three
 * paragraphs in hand-written list markup. The page count and createPage must agree on two pages.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import magic.sudoku.pro.R;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

public class TutorialZoomIn extends TutorialActivity {

    public static class ZoomInFirstPage extends HelpFragment {

        @Override protected void buildContent(HtmlBuilder builder) {

            HtmlPages.appendHeading(builder, R.string.tutorial_zoom_in_title);

            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_1);

            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_2);

            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_3);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_manual_zoom_with_board
            );

        }

    }

    public static class ZoomInSecondPage extends HelpFragment {

        @Override protected void buildContent(HtmlBuilder builder) {

            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_4);

            // Raw tags are appended around each paragraph so the three paragraphs render as one
            // bulleted list; each li is closed before the next one opens, and the list is closed
            // after the last item.
            builder.appendString("<ul><li>\n");
            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_5);
            builder.appendString("</li><li>\n");
            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_6);
            builder.appendString("</li><li>\n");
            HtmlPages.appendParagraph(builder, R.string.tutorial_zoom_in_7);
            builder.appendString("</li></ul>\n");

        }

    }

    @Override public int getPageCount() {
        return 2;
    }

    /**
     * Returns a new page each time; positions other than 0 and 1 return null.
     */
    @Override public Fragment createPage(int position) {

        Fragment fragment = null;

        if (position == 0) {
            fragment = new ZoomInFirstPage();
        } else if (position == 1) {
            fragment = new ZoomInSecondPage();
        }

        return fragment;

    }

}
