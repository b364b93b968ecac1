// Stand-in for the Google Mobile Ads SDK's AdListener: only the close callback is used.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
