/*
 * Supplies a two-page tutorial whose pages are plain fragments inflated from one shared layout
 * with a centered image and a text above and below it. createPage maps position 0 to
 * DigitsFragment and 1 to NotesFragment; any other position gets null. Each fragment inflates the
 * layout, then fills the image view and both text views by id from resources, so the layout must
 * contain all three ids.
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

public class TutorialEnterNumber extends TutorialActivity
{
    @Override
    public int getPageCount ()
    {
        // Kept equal to the number of positions createPage answers.
        return 2;
    }

    @Override
    public Fragment createPage (int position)
    {
        if (position == 0)
        {
            return new DigitsFragment ();
        }

        if (position == 1)
        {
            return new NotesFragment ();
        }

        return null;
    }

    public static class DigitsFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container; passing the container still lets its layout params apply.
            View v = inflater.inflate (R.layout.tutorial_image_1_text_2, container, false);

            ImageView imageView = v.findViewById (R.id.tutorial_image_center);
            // getActivity supplies the context here, so this works only while the fragment is
            // attached to an activity.
            Drawable drawable = ContextCompat.getDrawable (getActivity (), R.drawable.ic_tutorial_enter_digits);
            imageView.setImageDrawable (drawable);

            TextView textTop = v.findViewById (R.id.tutorial_text_top);
            textTop.setText (R.string.tutorial_enter_number_digits_methods);

            TextView textBottom = v.findViewById (R.id.tutorial_text_bottom);
            textBottom.setText (R.string.tutorial_enter_number_digits_choose);

            return v;
        }
    }

    public static class NotesFragment extends Fragment
    {
        @Override
        public View onCreateView (LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState)
        {
            // Same layout and ids as DigitsFragment; only the image and the two strings differ.
            View v = inflater.inflate (R.layout.tutorial_image_1_text_2, container, false);

            ImageView imageView = v.findViewById (R.id.tutorial_image_center);
            Drawable drawable = ContextCompat.getDrawable (getActivity (), R.drawable.ic_tutorial_enter_notes);
            imageView.setImageDrawable (drawable);

            TextView textTop = v.findViewById (R.id.tutorial_text_top);
            textTop.setText (R.string.tutorial_enter_number_notes_methods);

            TextView textBottom = v.findViewById (R.id.tutorial_text_bottom);
            textBottom.setText (R.string.tutorial_enter_number_notes_choose);

            return v;
        }
    }
}
