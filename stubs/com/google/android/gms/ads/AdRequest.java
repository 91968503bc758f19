// Stand-in for Google Mobile Ads' AdRequest, which no registry here serves. With no ad server
// here, nothing reads the child-directed tag that the screens set.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static final class Builder {

		public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
			// The argument is dropped here, whereas the library's builder records it in the
			// request.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
