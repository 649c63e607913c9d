// Stand-in for the Facebook Audience Network interstitial ad: it never loads one, so nothing shows.
package com.facebook.ads;

import android.content.Context;

public class h implements a_2 {
	public h(Context context, String placementId) {
	}

	public void a(j listener) {
	}

	/** Load: no ad is served, and no listener is called. */
	public void a() {
	}

	/** Whether the ad was shown. */
	public boolean b() {
		return false;
	}

	/** Destroy. */
	public void c() {
	}

	/** Whether an ad is loaded. */
	public boolean d() {
		return false;
	}

	/** Show. */
	public void e() {
	}
}
