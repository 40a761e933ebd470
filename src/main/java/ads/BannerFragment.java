/*
 * Wraps an AdView in a fragment. onCreateView builds a new standard-size banner for the given unit
 * and requests an ad at once. onDestroyView destroys it, so each view the fragment creates gets
 * its own AdView.
 */
package ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A banner ad in the ad slot of a layout with ads. The banner takes the slot's id, so the host
 * finds it under that id.
 */
public class BannerFragment extends Fragment {
    private final int containerId;
    private final String adUnitId;
    private AdView adView = null;

    public BannerFragment(int containerId, String adUnitId) {
        this.containerId = containerId;
        this.adUnitId = adUnitId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adView = new AdView(requireContext());
        adView.setId(containerId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // The request starts as soon as the view is built, before it is attached.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set adView for this view.
        adView.destroy();
        adView = null;
    }
}
