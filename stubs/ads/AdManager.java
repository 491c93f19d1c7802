/* Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no network. */
package ads;

import android.app.Activity;

public class AdManager {

    public AdManager(Activity activity, String appId) {
    }

    public void init() {
    }

    public void load() {
    }

    public void show() {
    }

    public void showInterstitial() {
    }
}
