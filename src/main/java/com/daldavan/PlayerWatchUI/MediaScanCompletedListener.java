/*
 * Completion callback for a media scan that ignores both the scanned path and the URI it receives.
 */
package com.daldavan.PlayerWatchUI;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
