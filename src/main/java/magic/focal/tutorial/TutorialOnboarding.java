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

/**
 * Four pages in fixed order. getPageCount must stay equal to the branches in createPage, and other
 * positions give null.
 */
public class TutorialOnboarding extends TutorialActivity
{
    @Override
    public int getPageCount ()
    {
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

        return null;
    }

    /**
     * The first three pages share tutorial_image_2_text_1, which holds a left image, a right image
     * and one middle text.
     */
    public static class ShapeFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself.
            View v = inflater.inflate (R.layout.tutorial_image_2_text_1, container, false);

            ImageView imageLeft = v.findViewById (R.id.tutorial_image_left);
            // The images are given as integer resource ids. Each must resolve to a drawable in the
            // app's resources, or getDrawable throws Resources.NotFoundException.
            Drawable drawableLeft = ContextCompat.getDrawable (getActivity (), 2131165344);
            imageLeft.setImageDrawable (drawableLeft);

            ImageView imageRight = v.findViewById (R.id.tutorial_image_right);
            Drawable drawableRight = ContextCompat.getDrawable (getActivity (), 2131165356);
            imageRight.setImageDrawable (drawableRight);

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
            View v = inflater.inflate (R.layout.tutorial_image_2_text_1, container, false);

            ImageView imageLeft = v.findViewById (R.id.tutorial_image_left);
            Drawable drawableLeft = ContextCompat.getDrawable (getActivity (), 2131165405);
            imageLeft.setImageDrawable (drawableLeft);

            ImageView imageRight = v.findViewById (R.id.tutorial_image_right);
            Drawable drawableRight = ContextCompat.getDrawable (getActivity (), 2131165417);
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
            View v = inflater.inflate (R.layout.tutorial_image_2_text_1, container, false);

            ImageView imageLeft = v.findViewById (R.id.tutorial_image_left);
            Drawable drawableLeft = ContextCompat.getDrawable (getActivity (), 2131165358);
            imageLeft.setImageDrawable (drawableLeft);

            ImageView imageRight = v.findViewById (R.id.tutorial_image_right);
            Drawable drawableRight = ContextCompat.getDrawable (getActivity (), 2131165447);
            imageRight.setImageDrawable (drawableRight);

            TextView textView = v.findViewById (R.id.tutorial_text_middle);
            textView.setText (R.string.tutorial_onboarding_moreless);

            return v;
        }
    }

    /**
     * The only onboarding page with the one-image, two-text layout. Its image is the one
     * TutorialMasteryLevel shows.
     */
    public static class DifficultyFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            View v = inflater.inflate (R.layout.tutorial_image_1_text_2, container, false);

            ImageView imageCenter = v.findViewById (R.id.tutorial_image_center);
            Drawable drawableCenter = ContextCompat.getDrawable (getActivity (), R.drawable.ic_manual_complexity);
            imageCenter.setImageDrawable (drawableCenter);

            TextView textTop = v.findViewById (R.id.tutorial_text_top);
            textTop.setText (R.string.tutorial_onboarding_difficulty);

            TextView textBottom = v.findViewById (R.id.tutorial_text_bottom);
            textBottom.setText (R.string.tutorial_onboarding_control);
            
            return v;
        }
    }
}
