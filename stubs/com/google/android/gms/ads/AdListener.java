// Stand-in for Google Mobile Ads, which can't be had here: the listener the app sets on its ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
