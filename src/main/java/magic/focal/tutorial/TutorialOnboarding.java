/*
 * Supplies a four-page onboarding tutorial built from inflated layouts rather than HTML.
 * createPage maps positions 0 to 3 to ShapeFragment, HyperFragment, MoreLessFragment and
 * DifficultyFragment, and returns null beyond that. The first three share a layout with two images
 * side by side and one text between them, and fill it with two small variant pictures and one
 * string. DifficultyFragment uses the other layout, one centered image with text above and below,
 * so the ids each fragment looks up must exist in the layout it inflates.
 */
package magic.focal.tutorial;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.help.TutorialActivity;

import magic.sudoku.pro.R;

public class TutorialOnboarding extends TutorialActivity
{
    @Override
    public int getPageCount ()
    {
        // Equals the four positions createPage maps; raising it without a new branch would give
        // the pager a null page.
        return 4;
    }

    @Override
    public Fragment createPage (int position)
    {
        if (position == 0)
        {
            return new ShapeFragment ();
        }

        if (position == 1)
        {
            return new HyperFragment ();
        }

        if (position == 2)
        {
            return new MoreLessFragment ();
        }

        if (position == 3)
        {
            return new DifficultyFragment ();
        }

        // Positions outside 0 to 3 get no page.
        return null;
    }

    public static class ShapeFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // Not attached here; the fragment manager attaches the returned view, and the
            // container only supplies layout params.
            View v = inflater.inflate (R.layout.tutorial_image_2_text_1, container, false);

            // findViewById returns null if the inflated layout lacks this id, which would then
            // fail at setImageDrawable.
            ImageView imageLeft = v.findViewById (R.id.tutorial_image_left);
            // Each image is the small picture of a variant.
            Drawable drawableLeft = ContextCompat.getDrawable (getActivity (),
                    R.drawable.variant_double_standard_complete_small);
            imageLeft.setImageDrawable (drawableLeft);

            ImageView imageRight = v.findViewById (R.id.tutorial_image_right);
            Drawable drawableRight = ContextCompat.getDrawable (getActivity (),
                    R.drawable.variant_flower_standard_complete_small);
            imageRight.setImageDrawable (drawableRight);

            // The single text sits between the two images in this layout.
            TextView textView = v.findViewById (R.id.tutorial_text_middle);
            textView.setText (R.string.tutorial_onboarding_shape);

            return v;
        }
    }

    public static class HyperFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // Same two-image layout as ShapeFragment; only the drawables and the string change.
            View v = inflater.inflate (R.layout.tutorial_image_2_text_1, container, false);

            ImageView imageLeft = v.findViewById (R.id.tutorial_image_left);
            Drawable drawableLeft = ContextCompat.getDrawable (getActivity (),
                    R.drawable.variant_single_interior_complete_small);
            imageLeft.setImageDrawable (drawableLeft);

            ImageView imageRight = v.findViewById (R.id.tutorial_image_right);
            Drawable drawableRight = ContextCompat.getDrawable (getActivity (),
                    R.drawable.variant_triple_diagonal_complete_small);
            imageRight.setImageDrawable (drawableRight);

            TextView textView = v.findViewById (R.id.tutorial_text_middle);
            textView.setText (R.string.tutorial_onboarding_hyper);

            return v;
        }
    }

    public static class MoreLessFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // Same two-image layout again; the left picture is a moreless variant and the right a
            // complete one.
            View v = inflater.inflate (R.layout.tutorial_image_2_text_1, container, false);

            ImageView imageLeft = v.findViewById (R.id.tutorial_image_left);
            Drawable drawableLeft = ContextCompat.getDrawable (getActivity (),
                    R.drawable.variant_flower_standard_moreless_small);
            imageLeft.setImageDrawable (drawableLeft);

            ImageView imageRight = v.findViewById (R.id.tutorial_image_right);
            Drawable drawableRight = ContextCompat.getDrawable (getActivity (),
                    R.drawable.variant_zigzag_standard_complete_small);
            imageRight.setImageDrawable (drawableRight);

            TextView textView = v.findViewById (R.id.tutorial_text_middle);
            textView.setText (R.string.tutorial_onboarding_moreless);

            return v;
        }
    }

    public static class DifficultyFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // Switches to the one-image, two-text layout, so this fragment looks up center, top
            // and bottom ids instead of left, right and middle.
            View v = inflater.inflate (R.layout.tutorial_image_1_text_2, container, false);

            ImageView imageCenter = v.findViewById (R.id.tutorial_image_center);
            // Same complexity drawable as the page in TutorialMasteryLevel.
            Drawable drawableCenter = ContextCompat.getDrawable (getActivity (), R.drawable.ic_manual_complexity);
            imageCenter.setImageDrawable (drawableCenter);

            TextView textTop = v.findViewById (R.id.tutorial_text_top);
            textTop.setText (R.string.tutorial_onboarding_difficulty);

            TextView textBottom = v.findViewById (R.id.tutorial_text_bottom);
            // The bottom text takes its own string, separate from the top one.
            textBottom.setText (R.string.tutorial_onboarding_control);
            
            return v;
        }
    }
}
