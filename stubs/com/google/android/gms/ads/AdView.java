// Stand-in for the AdMob banner view: a layout can inflate it, and a load never brings an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is served, and no listener is called. */
	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Discards the listener, which AdMob keeps and calls on ad events.
	 */
	public void setAdListener(AdListener listener) {
	}
}
