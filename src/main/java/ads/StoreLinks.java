/*
 * Two store address prefixes, one for the store app's scheme and one for the web, each completed
 * by appending a package name.
 */
package ads;

/**
 * Store addresses of this app. Each one ends with "id=" so that the package name completes it.
 */
public final class StoreLinks {
    public static final String MARKET_LINK = "market://details?id=";
    public static final String WEB_LINK = "https://play.google.com/store/apps/details?id=";

    private StoreLinks() {
    }
}
