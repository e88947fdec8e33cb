/*
 * Stand-in for the Millennial Media ad SDK's banner view. The ad service is not rebuilt here: this
 * plain View takes the constructor that G calls, loads no ad and shows an empty banner slot.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {

    public MMAdView(Context context, String apid, String adType, int refreshInterval,
            Hashtable<String, String> metaData) {
        // All four ad arguments are dropped; the SDK's banner uses them to request ads.
        super(context);
    }
}
