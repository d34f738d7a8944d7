// Stand-in for Google Mobile Ads, which can't be had here: an ad request, built as the SDK builds it.
package com.google.android.gms.ads;

public final class AdRequest {
	final boolean childDirected;

	private AdRequest(boolean childDirected) {
		this.childDirected = childDirected;
	}

	public static final class Builder {
		private boolean childDirected;

		public Builder tagForChildDirectedTreatment(boolean tag) {
			childDirected = tag;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(childDirected);
		}
	}
}
