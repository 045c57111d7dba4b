/*
 * Answers two connectivity questions through the system ConnectivityManager: whether an active
 * network exists and is connected, and whether the active network carries VPN transport. A single
 * lazily created instance holds a context that screens assign, and isNetworkDown and isVpnActive
 * read it, so it must be set before they are called; isNetworkAllowed takes its context from the
 * activity passed in instead.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/** Tells whether the device is online and whether its traffic goes through a VPN. */
public final class NetworkChecker {
    private static NetworkChecker instance;
    /** The application context, set by every screen as it is created. */
    public Context context;

    public static NetworkChecker getInstance() {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    public boolean isNetworkDown() {
        NetworkInfo info = connectivity(context).getActiveNetworkInfo();
        // No active network (null info) counts as down, and so does one that exists but is not
        // connected.
        return info == null || !info.isConnected();
    }

    public boolean isNetworkAllowed(Activity activity) {
        return !usesVpn(activity);
    }

    public boolean isVpnActive() {
        return usesVpn(context);
    }

    private static boolean usesVpn(Context context) {
        ConnectivityManager manager = connectivity(context);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
