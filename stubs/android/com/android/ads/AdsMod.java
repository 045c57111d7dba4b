// Stand-in for the ad module (com.android.ads, not served): it has no ad network and no ad to
// show, so the app's ad steps (session.AppSessionManager) run their actions at once and banners
// stay empty.
package com.android.ads;

import android.content.Context;

public final class AdsMod {
    private AdsMod() {
    }

    /** Starts the ad module for the app; without an ad network there is nothing to load. */
    public static void Mod(Context context) {
    }
}
