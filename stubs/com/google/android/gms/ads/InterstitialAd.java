// Stand-in for the AdMob interstitial ad: it never loads one, so nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	/** No ad is served, and no listener is called. */
	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Always false, whereas AdMob returns true once a load succeeds.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
