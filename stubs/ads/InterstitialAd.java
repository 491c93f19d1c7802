/* Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no network. */
package ads;

import android.app.Activity;

import listeners.AdClosedListener;
import listeners.InterstitialListener;

public class InterstitialAd {

    public InterstitialAd(Activity activity, String adUnit) {
    }

    public void setShowEvery(int count) {
    }

    public void setDelay(int delay) {
    }

    public void setListener(InterstitialListener listener) {
    }

    /** Nothing ever loads. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void showAd(AdClosedListener listener) {
    }
}
