// Stand-in for the Facebook Audience Network ad type that native and interstitial ads share.
package com.facebook.ads;

public interface Ad {
}
