package util;

import android.app.Activity;

import java.io.InputStream;

/** Reads a bundled JSON file from the assets. */
public final class AssetHelper {
    private static AssetHelper instance;

    public static AssetHelper getInstance() {
        if (instance == null) {
            instance = new AssetHelper();
        }
        return instance;
    }

    /** The whole asset as text, or null when it cannot be read. */
    public String readAssetJson(String file, Activity activity) {
        try {
            InputStream is = activity.getAssets().open(file);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
