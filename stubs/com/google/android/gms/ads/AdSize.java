// Stand-in for Google Mobile Ads, which can't be had here: the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Holds no width or height here, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
