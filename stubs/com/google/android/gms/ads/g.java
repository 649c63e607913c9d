// Stand-in for the AdMob interstitial ad: it never loads one, so nothing shows.
package com.google.android.gms.ads;

import android.content.Context;

public class g {
	public g(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
	}

	/** Load: no ad is served, and no listener is called. */
	public void a(c_2 adRequest) {
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return false;
	}

	/** Show. */
	public void b() {
	}
}
