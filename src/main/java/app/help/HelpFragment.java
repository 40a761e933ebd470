/*
 * Shows a help page in a WebView built in code: onCreateView opens the shared document, lets the
 * subclass append the body through buildContent, closes the document, and loads the whole HTML
 * string as base64 data. The builder is given the screen's pixel width and height, so image widths
 * can follow the shorter side.
 */
package app.help;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import debug.Assertions;

public abstract class HelpFragment extends Fragment {
    /**
     * Called once per view creation, between beginDocument and endDocument, with the body element
     * already open.
     */
    protected abstract void buildContent(HtmlBuilder hb);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView view = new WebView(getActivity());

        WebViewConfig.configure(view);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        HtmlBuilder content = new HtmlBuilder(getActivity(), width, height);

        HtmlPages.beginDocument(content);
        buildContent(content);
        HtmlPages.endDocument(content);

        String base64 = HtmlEscaper.encodeBase64(content.toString());

        if (null == base64) {
            Assertions.fail();
        }

        view.loadData(base64, "text/html; charset=UTF-8", "base64");

        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Tears the WebView down only when the activity is finishing; pauses for any other reason
        // keep it.
        if (!getActivity().isFinishing()) {
            return;
        }

        WebView view = (WebView) getView();
        if (null == view) {
            return;
        }

        view.setVisibility(View.GONE);
        view.getSettings().setBuiltInZoomControls(false);
        view.destroy();
    }

}
