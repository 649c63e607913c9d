// Stand-in for the Facebook Audience Network native ad: it never loads one, and its texts are empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(NativeAdListener listener) {
	}

	/** No ad is served, and no listener is called. */
	public void loadAd() {
	}

	/** Unregisters the views of an earlier ad. */
	public void unregisterView() {
	}

	public String getAdvertiserName() {
		return "";
	}

	public String getAdBodyText() {
		return "";
	}

	public String getAdCallToAction() {
		return "";
	}

	public String getAdSocialContext() {
		return "";
	}

	public String getSponsoredTranslation() {
		return "";
	}

	public boolean hasCallToAction() {
		return false;
	}

	/**
	 * Does nothing here; the real method makes the given views open the ad and records
	 * impressions.
	 */
	public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
	}
}
