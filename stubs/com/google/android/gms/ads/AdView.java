// Stand-in for Google Mobile Ads, which can't be had here: the banner's view, with no ad server
// behind it, so it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public final class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Only logs here, where the SDK would fetch and display an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.i("Ads", "Loading banner " + adUnitId);
	}
}
