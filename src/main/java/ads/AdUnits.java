/*
 * Holds the interstitial ad unit name as a constant; the class cannot be instantiated.
 */
package ads;

/**
 * Ad unit names that the screens ask the ad service for.
 */
public final class AdUnits {
    public static final String INTERSTITIAL = "interstitial";

    private AdUnits() {
    }
}
