// Stand-in for the Facebook Audience Network interstitial ad: it never loads one, so nothing shows.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	/** No ad is served, and no listener is called. */
	public void loadAd() {
	}

	public boolean isAdInvalidated() {
		return false;
	}

	public void destroy() {
	}

	/**
	 * Always false here, whereas the real ad returns true once a load succeeds.
	 */
	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
