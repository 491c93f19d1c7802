/* Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no network. */
package com.Zenviria.Roma.Fakecall.CallingPrank.NativeTemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The native ad's place in the layout; it stays empty. */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
