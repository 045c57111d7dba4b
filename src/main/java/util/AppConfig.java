package util;

import android.app.Activity;
import android.util.Patterns;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

/**
 * App-wide values: what the launch config decided, the payee UPI id, the short-video list handed
 * between screens, and the server URLs, all built from the one server setting (string server_url).
 */
public final class AppConfig {
    private static AppConfig instance;

    public static boolean adsEnabled;
    public static boolean reviewEnabled;

    public boolean useFallbackUpi;
    public String upiId;
    public ArrayList<CountryDataModel> movies = new ArrayList<>();
    public String helpUrl;
    public String screenshotUrl;
    public String purchaseUrl;
    public String configUrl;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Builds the server URLs from the server setting before a request is made. */
    public void prepare(Activity activity) {
        String server = activity.getString(R.string.server_url);
        helpUrl = server + "help";
        screenshotUrl = server + "screenshot";
        purchaseUrl = server + "purchase";
        configUrl = server + "config";
    }

    /** The launch config asks for the promo dialog through the stored "promo" flag. */
    public boolean shouldShowPromo(Activity activity) {
        return new PrefsStore(activity).prefs.getBoolean("promo", false);
    }
}
