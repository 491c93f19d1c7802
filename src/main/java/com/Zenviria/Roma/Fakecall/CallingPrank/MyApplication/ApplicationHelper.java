/*
 * Application class that serves the screens' offline ad calls. showAd shows an interstitial only
 * when the helper reports one loaded, showPrompt goes through that same path, and showNativeAd
 * always hides the template it is given.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank.MyApplication;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.Zenviria.Roma.Fakecall.CallingPrank.NativeTemplates.TemplateView;

import interstitial.InterstitialHelper;

/**
 * The application class. The screens cast the application context to it for the ad calls they
 * make while the device is offline.
 */
public class ApplicationHelper extends Application {

    /**
     * Shows the ad service's interstitial over the activity, when one is loaded.
     */
    public void showAd(Activity activity) {
        // A new helper is made on each call for the given activity; when it reports nothing
        // loaded, nothing is shown.
        InterstitialHelper interstitial = new InterstitialHelper(activity);
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * The prompt shown on resume while offline: the same interstitial, when one is loaded.
     */
    public void showPrompt(Activity activity) {
        showAd(activity);
    }

    /**
     * Fills the native-ad template. With no native ad to put in it, the template is hidden.
     */
    public void showNativeAd(TemplateView template) {
        template.setVisibility(View.GONE);
    }
}
