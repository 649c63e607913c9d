// Stand-in for the Facebook Audience Network native ad: it never loads one, and its texts are empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class m implements a_2 {
	public m(Context context, String placementId) {
	}

	public void a(o listener) {
	}

	/** Load: no ad is served, and no listener is called. */
	public void i() {
	}

	/** Unregister the views of an earlier ad. */
	public void v() {
	}

	public String m() {
		return "";
	}

	public String n() {
		return "";
	}

	public String o() {
		return "";
	}

	public String p() {
		return "";
	}

	public String q() {
		return "";
	}

	/** Whether the ad has a call to action. */
	public boolean k() {
		return false;
	}

	public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
	}
}
