// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: a plain view
// that shows a grey banner-sized block once an ad is asked for. It contacts no ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }

    public void destroy() {
        // No ad service is behind this banner, so it holds nothing to release.
    }
}
