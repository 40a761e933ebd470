/*
 * Binds a native ad, or none, to a list card. The constructor registers the headline TextView with
 * the NativeAdView, and bind fills in its text before handing the ad to the NativeAdView.
 */
package ads;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.browse.CardViewHolder;
import magic.sudoku.pro.R;

/**
 * Card of a native ad among the cards of a list (view type 6, layout card_native_ad). The card is
 * hidden while the pool has no ad for it.
 */
public class NativeAdViewHolder extends CardViewHolder {
    private final NativeAdView adView;
    private final TextView headlineView;

    public NativeAdViewHolder(View view) {
        // 6 is the same code NativeAdItem passes to TypedItem.
        super(view, 6);
        adView = view.findViewById(R.id.native_ad_view);
        headlineView = view.findViewById(R.id.native_ad_headline);
        adView.setHeadlineView(headlineView);
    }

    public void bind(NativeAd nativeAd) {
        if (nativeAd == null) {
            // GONE rather than INVISIBLE, so an empty card takes no space in the list.
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        headlineView.setText(nativeAd.getHeadline());
        adView.setNativeAd(nativeAd);
    }
}
