/*
 * Supplies the three swipeable pages of the tree-of-variants tutorial to the shared tutorial
 * activity. Each nested page fragment fills an HtmlBuilder with a heading, paragraphs and images
 * taken from resource ids, in the order they appear on screen. createPage maps a zero-based pager
 * position to a fresh page, so getPageCount and createPage must agree on the number of pages.
 */
package magic.focal.tutorial;

import androidx.fragment.app.Fragment;

import magic.sudoku.pro.R;

import app.help.HelpFragment;
import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.help.TutorialActivity;

public class TutorialTreeOfVariants extends TutorialActivity {

    /**
     * First page: explains the split action, with the split button image and then the split
     * dialogue image placed between its explanatory paragraphs.
     */
    public static class TreeOfVariantsSplitPage extends HelpFragment {

        @Override protected void buildContent(HtmlBuilder builder) {

            HtmlPages.appendHeading(builder, R.string.tutorial_tree_of_variants_split);

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_split_1);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_tutorial_tree_of_variants_split_button
            );

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_split_2);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_tutorial_tree_of_variants_split_dialogue
            );

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_split_3);
            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_split_4);

        }

    }

    public static class TreeOfVariantsSecondPage extends HelpFragment {

        @Override protected void buildContent(HtmlBuilder builder) {

            HtmlPages.appendHeading(builder, R.string.tutorial_tree_of_variants);

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_1);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_tutorial_tree_of_variants_button
            );

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_2);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_tutorial_tree_of_variants_normal
            );

        }

    }

    /**
     * The third page has no heading of its own, so it reads as a continuation of the second page;
     * it covers the menu and the editing view.
     */
    public static class TreeOfVariantsThirdPage extends HelpFragment {

        @Override protected void buildContent(HtmlBuilder builder) {

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_3);

            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_4);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_tutorial_tree_of_variants_menu
            );
            HtmlPages.appendParagraph(builder, R.string.tutorial_tree_of_variants_5);

            HtmlPages.appendImage(
                builder,
                R.drawable.ic_tutorial_tree_of_variants_editing
            );

        }

    }

    /**
     * Must equal the highest position createPage handles plus one; here that means positions 0, 1
     * and 2.
     */
    @Override public int getPageCount() {
        return 3;
    }

    /**
     * Builds a new fragment on each call; any position outside 0 to 2 falls through every branch
     * and returns null.
     */
    @Override public Fragment createPage(int position) {

        Fragment fragment = null;

        if (position == 0) {
            fragment = new TreeOfVariantsSplitPage();
        } else if (position == 1) {
            fragment = new TreeOfVariantsSecondPage();
        } else if (position == 2) {
            fragment = new TreeOfVariantsThirdPage();
        }

        return fragment;

    }

}
