/*
 * Wraps a context to answer two things: whether a network is active and connected, and which
 * package name identifies the app.
 */
package connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether the device is online, which decides between the ad service and the
 * offline calls of ApplicationHelper.
 */
public class ConnectionHelper {
    private final Context context;

    public ConnectionHelper(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of failing, and a network that
        // exists but is not connected also gives false.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The app id that the ad service knows this app by: its package name.
     */
    public String getAppId() {
        return context.getPackageName();
    }
}
