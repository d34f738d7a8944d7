// Stand-in for Google Mobile Ads, which can't be had here. With no ad server, a load makes an ad
// ready a moment later on the main thread, as the server's answer would; show() logs the ad, uses
// it up and, as a viewer closing it would, calls onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
	private static final long LOAD_MILLIS = 500;

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "Loading interstitial " + adUnitId + (request.childDirected ? ", child-directed" : ""));
		// Every load succeeds here and fires no listener callback, while the SDK can fail and
		// reports either outcome through the AdListener.
		new Handler(Looper.getMainLooper()).postDelayed(() -> loaded = true, LOAD_MILLIS);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("Ads", "Showed interstitial " + adUnitId);
		loaded = false;
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
