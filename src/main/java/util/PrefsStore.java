package util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings: the launch config's plans and UPI ids, and the subscription. */
public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("HollywoodPrefs", Context.MODE_PRIVATE);
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("isSubscribed", false);
    }
}
