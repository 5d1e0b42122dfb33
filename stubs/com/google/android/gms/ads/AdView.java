// Stand-in for Google Mobile Ads (not served here): ads never load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/** A banner ad view (also inflatable from XML). */
public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
