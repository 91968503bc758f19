// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: the two callbacks
// that the screens override, empty as in the library.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
