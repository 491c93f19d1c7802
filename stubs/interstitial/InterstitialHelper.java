/* Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no network. */
package interstitial;

import android.app.Activity;

import listeners.AdClosedListener;
import listeners.InterstitialListener;

public class InterstitialHelper {

    public InterstitialHelper(Activity activity) {
    }

    public void setAdType(AdType adType) {
    }

    public void setAdColor(int colorRes) {
    }

    public void setRetryCount(int count) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
    }

    /** Nothing ever loads. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdClosedListener(AdClosedListener listener) {
    }
}
