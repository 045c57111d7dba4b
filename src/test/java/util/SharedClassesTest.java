/*
 * Checks the util helpers and a few app classes against Robolectric's platform: the email check,
 * the stored subscribed flag, asset JSON reading, Gson mapping of a plan, the NetworkChecker
 * singleton under shadowed connectivity, and the AppSessionManager action and wait dialog.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.daldavan.ModelHollywood.BuySubscriptionModel;
import com.daldavan.ModelHollywood.CategoryCountyModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import ads.NetworkChecker;
import session.AppSessionManager;

@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void emailCheckTakesOnlyWholeAddresses() {
        // Only the full address passes. A missing domain, a space, or an empty string each fail.
        assertTrue(AppConfig.isValidEmail("viewer@example.com"));
        assertFalse(AppConfig.isValidEmail("viewer@"));
        assertFalse(AppConfig.isValidEmail("viewer example.com"));
        assertFalse(AppConfig.isValidEmail(""));
    }

    @Test
    public void subscribedFlagIsReadFromTheStore() {
        PrefsStore store = new PrefsStore(activity);
        assertFalse(store.isSubscribed());
        // commit writes synchronously, so a second PrefsStore over the same activity reads true.
        store.prefs.edit().putBoolean("isSubscribed", true).commit();
        assertTrue(new PrefsStore(activity).isSubscribed());
    }

    @Test
    public void assetReaderGivesTheFileOrNullWhenMissing() throws Exception {
        // Parses the first country in the bundled country.json. A missing asset yields null rather
        // than an exception.
        JSONArray countries = new JSONArray(AssetHelper.getInstance().readAssetJson("country.json", activity));
        CategoryCountyModel first = new Gson().fromJson(countries.getJSONObject(0).toString(), CategoryCountyModel.class);
        assertEquals("usa.json", first.getFileName());
        assertNull(AssetHelper.getInstance().readAssetJson("missing.json", activity));
    }

    @Test
    public void plansAreReadByTheirServerKeys() {
        // The JSON uses the server's snake_case keys. Integer.valueOf matches the getters' boxed
        // type, so assertEquals compares objects.
        BuySubscriptionModel plan = new Gson().fromJson(
                "{\"id\":2,\"sale_price\":99,\"plan_time\":30,\"product_name\":\"Gold\"}", BuySubscriptionModel.class);
        assertEquals(Integer.valueOf(99), plan.getSalePrice());
        assertEquals(Integer.valueOf(30), plan.getPlanTime());
        assertEquals("Gold", plan.getProductName());
    }

    @Test
    public void networkCheckSeesNoNetworkAndVpn() {
        NetworkChecker checker = NetworkChecker.getInstance();
        // getInstance takes no context, so the singleton's context is set directly, and it
        // persists on that shared instance.
        checker.context = activity.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected and has no VPN transport, so the
        // network counts as allowed.
        assertFalse(checker.isNetworkDown());
        assertFalse(checker.isVpnActive());
        assertTrue(checker.isNetworkAllowed(activity));

        // Giving the active network a VPN transport makes isVpnActive true and isNetworkAllowed
        // false.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
        assertTrue(checker.isVpnActive());
        assertFalse(checker.isNetworkAllowed(activity));

        // With no active network info, the checker reports the network down.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertTrue(checker.isNetworkDown());
    }

    @Test
    public void sessionRunsTheActionAtOnceAndShowsThenHidesTheWait() {
        // A one-element array lets the lambda set a flag from inside. The test expects proceed to
        // run the action before it returns.
        boolean[] ran = {false};
        AppSessionManager.getInstance().proceed(activity, () -> ran[0] = true);
        assertTrue(ran[0]);

        AppSessionManager.getInstance().showProgress(activity);
        // showProgress's dialog is picked up through the shadow, and the static hideProgress must
        // dismiss that same dialog.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        AppSessionManager.hideProgress();
        assertFalse(wait.isShowing());
    }
}
