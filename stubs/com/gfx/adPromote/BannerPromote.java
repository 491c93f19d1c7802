/* Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no network. */
package com.gfx.adPromote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import listeners.BannerListener;

/** The banner's place in the layout; it stays empty. */
public class BannerPromote extends FrameLayout {

    public BannerPromote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBannerListener(BannerListener listener) {
    }
}
