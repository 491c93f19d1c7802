/* Stand-in for the ad service, which can't be had here: it loads and shows no ad and calls no network. */
package listeners;

public interface InterstitialListener {
    void onInterstitialAdFailedToLoad(String adError);

    void onInterstitialAdLoaded();

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();
}
