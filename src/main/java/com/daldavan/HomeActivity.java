/*
 * Runs the home screen: onCreate sets the layout, looks up views, wires the drawer, category,
 * cashback, subscribe, play and share clicks, then either shows an agreement dialog or starts
 * DataLoadTask, which parses three asset JSON files off the UI thread and fills the lists and the
 * auto-sliding pager. onResume first calls loadMod and runStartup, then shows at most one dialog
 * from a fixed order of checks, and otherwise sets the subscribe view from a stored flag that
 * markSubscribed writes. The static helpers forward one call only when a level() value passes a
 * sign test, and otherwise do nothing or return null, false or 0. Texts come from encodedStrings
 * through decode calls whose three int arguments are slot values XORed with constants. Leaving by
 * back needs two presses before a delayed reset.
 */
package com.daldavan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.android.ads.AdsMod;
import com.daldavan.ModelHollywood.CategoryCountyModel;
import com.daldavan.ModelHollywood.CountryDataModel;
import com.daldavan.ModelHollywood.DaldaVan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.DevSettingsDialogListener;
import dialog.HomeAgreeListener;
import dialog.HomeExitListener;

import app.movie.adapter.CategoryAdapter;
import app.movie.adapter.FeaturedPagerAdapter;
import app.movie.adapter.MovieCategoryAdapter;

import session.AppSessionManager;
import base.BaseActivity;
import ads.NetworkChecker;

import util.AppConfig;
import util.AssetHelper;
import util.AutoSlider;
import util.PrefsStore;

@SuppressWarnings({"deprecation", "CanBeFinal"})
public class HomeActivity extends BaseActivity {
    // Set to 0 in the static block; DataLoadTask's parsing loops start their index from it.
    public static final int ZERO;
    // Encoded string table read by the decode helpers.
    private static final short[] encodedStrings;
    // Set by the first back press and cleared by a runnable posted on the main looper, so it stays
    // true only for the delay onBackPressed posts.
    public boolean backPressedOnce = false;
    // The three views below are looked up in onCreate and get their adapters only in
    // DataLoadTask.onPostExecute, so they show nothing until the task ends.
    public RecyclerView movieList;
    public RecyclerView categoryList;
    public ViewPager viewPager;
    // Agreement dialog, built in onCreate only when the stored agreed flag is false; it stays null
    // on the agreed path.
    public AlertDialog dialog;
    // Read by the menu, play and share click listeners, which close the start drawer if it is open
    // before acting.
    public DrawerLayout drawerLayout;
    // Created in onPostExecute over bollywoodList; the AutoSlider below wraps the same pager and
    // adapter and also listens for its page changes.
    public FeaturedPagerAdapter bollywoodAdapter;
    public CategoryAdapter categoryAdapter;
    public AutoSlider autoSlider;
    // Set to this in onCreate before any listener or DataLoadTask uses it as the Context for
    // intents, adapters and asset reads.
    public HomeActivity activity;
    public ImageView firstImage;
    public ImageView secondImage;

    static {
        ZERO = 0;
        // startup, onBackPressed, onCreate, onResume and markSubscribed all read this table
        // through getEncodedStrings, each decode call passing three ints built by XOR.
        encodedStrings = new short[]{3051, 3051, 3051, 3051, 3039, 3039, 3062, 3062, 11270, -2903, 2694, 2792, 2755, 2769, 2694,
                2803, 2774, 2754, 2759, 2770, 2755, 2694, 2784, 2761, 2771, 2760, 2754, 2694, 11270, -2903, -11295,
                -10486, 3068, 2964, 2995, 2987, 3068, 2952, 2995, 3068, 2953, 2988, 3000, 3005, 2984, 3001, 3068,
                -11294, -10552, 3030, 3030, -11294, -10597, 3068, 2956, 2992, 3001, 3005, 2991, 3001, 3068, 2953, 2994,
                2997, 2994, 2991, 2984, 3005, 2992, 2992, 3068, 2984, 2996, 2997, 2991, 3068, 2995, 2992, 3000, 3068,
                2961, 2995, 3000, 3068, 3066, 3068, 2965, 2994, 2991, 2984, 3005, 2992, 2992, 3068, 2984, 2996, 3001,
                3068, 2962, 3001, 2987, 3068, 2961, 2995, 3000, 3068, 2970, 2990, 2995, 2993, 3068, 2995, 2985, 2990,
                3068, 2963, 3002, 3002, 2997, 3007, 2997, 3005, 2992, 3068, 2952, 3001, 2992, 3001, 3003, 2990, 3005,
                2993, 3068, 2975, 2996, 3005, 2994, 2994, 3001, 2992, 3058, 3068, 3030, 3030, -11294, -10604, 3068,
                2966, 2995, 2997, 2994, 3068, 2963, 2985, 2990, 3068, 2963, 3002, 3002, 2997, 3007, 2997, 3005, 2992,
                3068, 2952, 3001, 2992, 3001, 3003, 2990, 3005, 2993, 3068, 2975, 2996, 3005, 2994, 2994, 3001, 2992,
                3068, 3060, 3068, 2972, 2963, 2952, 2952, 2961, 2963, 2968, 2959, 3048, 2953, 3068, 3061, 3068, 3005,
                2994, 3000, 3068, 2953, 2988, 3000, 3005, 2984, 3001, 3068, 2981, 2995, 2985, 2990, 3068, 3005, 2988,
                2988, 3058, 3068, 3030, 3030, 11508, 3068, 2956, 2995, 2987, 3001, 2990, 3000, 3068, 2974, 2981, 3068,
                2972, 2963, 2952, 2952, 2961, 2963, 2968, 2959, 3048, 2953, 3068, 3060, 2963, 3002, 3002, 2997, 3007,
                3005, 2992, 3061, 776, 813, 825, 828, 809, 824, 893, 787, 818, 810, 1315, 1314, 862, 866, 875, 879, 893,
                875, 814, 877, 866, 871, 877, 869, 814, 844, 847, 845, 837, 814, 879, 873, 879, 871, 864, 814, 890, 865,
                814, 875, 886, 871, 890, 1452, 1417, 1436, 1417, 1449, 1423, 1434, 1421, 1421, 2651, 2624, 2631, 2655,
                1441, 1462, 1445, 1466, 1462, 1444, 2181, 2184, 2192, 2182, 2204, 2205, 2230, 2176, 2183, 2191, 2181,
                2184, 2205, 2188, 2203, 1312, 1308, 1301, 1297, 1283, 1301, 1360, 1284, 1285, 1282, 1310, 1360, 1311,
                1302, 1302, 1360, 1286, 1280, 1310, 1293, 1329, 1336, 1340, 1326, 1336, 1405, 1321, 1320, 1327, 1331,
                1405, 1330, 1331, 1405, 1332, 1331, 1321, 1336, 1327, 1331, 1336, 1321, 1405, 1342, 1330, 1331, 1331,
                1336, 1342, 1321, 1332, 1330, 1331, 3081, 3085, 1695, 1699, 1706, 1710, 1724, 1706, 1775, 1691, 1722,
                1725, 1697, 1775, 1664, 1705, 1705, 1775, 1675, 1706, 1721, 1706, 1699, 1696, 1727, 1706, 1725, 1775,
                1664, 1727, 1723, 1702, 1696, 1697, 1227, 1258, 1261, 1265, 1215, 1232, 1273, 1273, 571, 542, 523, 538,
                607, 555, 534, 530, 538, 607, 566, 524, 524, 522, 538, 2857, 2837, 2844, 2840, 2826, 2844, 2905, 2827,
                2844, 2826, 2844, 2829, 2905, 2838, 2827, 2905, 2840, 2828, 2829, 2838, 2836, 2840, 2829, 2832, 2842,
                2840, 2837, 2837, 2816, 2905, 2826, 2844, 2829, 2905, 2845, 2840, 2829, 2844, 2905, 2911, 2905, 2829,
                2832, 2836, 2844, 2905, 2843, 2844, 2847, 2838, 2827, 2844, 2905, 2828, 2826, 2832, 2839, 2846, 2905,
                2829, 2833, 2832, 2826, 2905, 2840, 2825, 2825, 2931, 2861, 2833, 2840, 2839, 2834, 2905, 2848, 2838,
                2828, 2903, 1473, 1532, 1517, 1520, 1444, 1477, 1524, 1524, 1189, 1193, 1200, 1211, 1193, 1191, 1158,
                1156, 1153, 1158, 1165, 1193, 1164, 629, 578, 591, 586, 583, 586, 599, 602, 2541, 2553, 2542, 2542,
                2555, 2538, 2536, 2528, 1332, 1326, 1323, 1332, 1325, 2751, 2751, 2806, 2710, 2710, 2710, 2806, 2722,
                2722, 2722, 2722, 2811, 2739, 2739, 2785, 2742, 2742, 2785, 2728, 2728, 2811, 2746, 2746};
    }

    // Shows a dialog once the current date is past the date stored in the resources.
    private void startup() {
        // Slots are filled out of order, and every slot is set before any is read; each is later
        // XORed with a fixed constant to form one decode argument or the button's which-value.
        Object[] os = new Object[16];
        os[0] = new Integer(7751134);
        os[3] = new Integer(1981574);
        os[8] = new Integer(9570685);
        os[5] = new Integer(5930345);
        os[4] = new Integer(3911466);
        os[13] = new Integer(2281826);
        os[2] = new Integer(48997);
        os[7] = new Integer(9781789);
        os[14] = new Integer(-8496200);
        os[9] = new Integer(1589385);
        os[6] = new Integer(7308159);
        os[12] = new Integer(6318066);
        os[10] = new Integer(-8671624);
        os[1] = new Integer(5969624);
        os[15] = new Integer(9928683);
        os[11] = new Integer(4504137);
        // getEncodedStrings returns this table only while Relay.level() is positive, and null
        // otherwise.
        short[] ss = getEncodedStrings();
        int intValue = (Integer) os[0];
        // Today's date is formatted with a pattern decoded from the table in the default locale,
        // turned into a timestamp, and compared with the timestamp of a resource string whose id
        // is 0x7f0ac47b XORed with idMask(Dispatcher.dateKey()); the dialog is built only when
        // today is later.
        if (Forwarder.toTimestamp(Forwarder.format(new SimpleDateFormat(Forwarder.decode(ss, 0,
                ((Integer) os[3]).intValue() ^ 0x1e3c8e, intValue ^ 0x764e4c), Forwarder.defaultLocale()),
                Relay.toDate(Relay.now())))
                > Forwarder.toTimestamp(Bridge.resourceString(this,
                0x7f0ac47b ^ idMask(Dispatcher.dateKey())))) {
            // Uses the framework android.app dialog, not the androidx one that createDialog
            // builds; title, message and buttons are set on it before it is shown.
            android.app.AlertDialog alertDialog = Dispatcher.create(new android.app.AlertDialog.Builder(this));
            short[] ss1 = getEncodedStrings();
            int intValue1 = (Integer) os[8];
            Bridge.setTitle(alertDialog,
                    Bridge.decode(ss1, 0x5a7d61 ^ ((Integer) os[5]).intValue(),
                    ((Integer) os[4]).intValue() ^ 0x3baf3c, intValue1 ^ 0x9203db));
            short[] ss2 = getEncodedStrings();
            int intValue2 = (Integer) os[13];
            Relay.setMessage(alertDialog,
                    Dispatcher.decode(ss2, 0xbf7b ^ ((Integer) os[2]).intValue(),
                    ((Integer) os[7]).intValue() ^ 0x9542c3, intValue2 ^ 0x22dabe));
            // Not cancelable, so with it shown, only its two buttons can leave it.
            Relay.setCancelable(alertDialog, false);
            int intValue3 = (Integer) os[14];
            short[] ss3 = getEncodedStrings();
            int intValue4 = (Integer) os[9];
            // The first button's which-value is slot 14 XORed with 0x81a445 and runs
            // HomeDialogListener; the second button, set next with its own which-value, runs
            // HomeExitDialogListener.
            Relay.setButton(alertDialog, intValue3 ^ 0x81a445,
                    Forwarder.decode(ss3, 0x6f8383 ^ ((Integer) os[6]).intValue(),
                    ((Integer) os[12]).intValue() ^ 0x6067f8, intValue4 ^ 0x1843d4), new HomeDialogListener(this));
            int intValue5 = (Integer) os[10];
            short[] ss4 = getEncodedStrings();
            int intValue6 = (Integer) os[1];
            Relay.setButton(alertDialog, intValue5 ^ 0x845187,
                    Relay.decode(ss4, 0x977eed ^ ((Integer) os[15]).intValue(),
                    ((Integer) os[11]).intValue() ^ 0x44ba4b, 0x5b13b5 ^ intValue6), new HomeExitDialogListener(this));
            // Since onResume calls runStartup on every resume, this dialog comes back on each
            // resume while the date check holds.
            Dispatcher.show(alertDialog);
        }
    }

    // Calls startup on o, which must be a HomeActivity or the cast throws, and only while
    // Relay.level() is non-negative.
    public static void runStartup(Object o) {
        if (Relay.level() >= 0) {
            ((HomeActivity) o).startup();
        }
    }

    // Runs loadBanner only when Gate.level() is negative, unlike most helpers here, which need a
    // non-negative level.
    public static void attachBanner(Object o, Object o1, Object o2) {
        // o must be a BaseActivity, o1 an Activity and o2 the LinearLayout that receives the
        // banner; the casts throw ClassCastException on any other type.
        if (Gate.level() < 0) {
            ((BaseActivity) o).loadBanner((Activity) o1, (LinearLayout) o2);
        }
    }

    // onCreate's later findView calls rely on this; with no layout set, findViewById returns null
    // and every field looked up stays null.
    public static void applyContentView(Object o, int layoutId) {
        if (Forwarder.level() >= 0) {
            ((AppCompatActivity) o).setContentView(layoutId);
        }
    }

    // Closes only while Gate.level() is negative; otherwise the drawer stays as it is.
    public static void closeDrawer(Object o, int gravity) {
        if (Gate.level() < 0) {
            ((DrawerLayout) o).closeDrawer(gravity);
        }
    }

    // Adds the positive button only while Forwarder.level() is strictly positive and otherwise
    // returns null without adding it, so the closing dialog in onResume then has no button.
    public static AlertDialog.Builder setDialogButton(Object o, Object text, Object listener) {
        return Forwarder.level() > 0
                ? ((AlertDialog.Builder) o).setPositiveButton((CharSequence) text, (DialogInterface.OnClickListener) listener) : null;
    }

    // Returns false while Relay.level() is negative, so onResume goes on to its next check.
    public static boolean checkNetworkDown(Object o) {
        return Relay.level() >= 0 ? ((NetworkChecker) o).isNetworkDown() : false;
    }

    // Returns false while Dispatcher.level() is positive; onResume negates the result, so it then
    // shows the closing dialog.
    public static boolean checkAdPending(Object o) {
        return Dispatcher.level() <= 0 ? AppSessionManager.isAdPending((Activity) o) : false;
    }

    // Returns false while Forwarder.level() is negative, which onResume negates into showing the
    // not-allowed dialog.
    public static boolean checkNetworkAllowed(Object o, Object o1) {
        return Forwarder.level() >= 0 ? ((NetworkChecker) o).isNetworkAllowed((Activity) o1) : false;
    }

    // Needs Relay.level() strictly above 0; at 0 or below it reports not subscribed and onCreate
    // hides the cashback view.
    public static boolean checkSubscribed(Object o) {
        return Relay.level() > 0 ? ((PrefsStore) o).isSubscribed() : false;
    }

    // Returns null while Forwarder.level() is negative, so every view field in onCreate stays null
    // then.
    public static View findView(Object o, int id) {
        return Forwarder.level() >= 0 ? ((AppCompatActivity) o).findViewById(id) : null;
    }

    // Sets the view only while Dispatcher.level() is negative; otherwise the agreement dialog is
    // created without the inflated layout.
    public static AlertDialog.Builder setDialogView(Object o, Object view) {
        return Dispatcher.level() < 0 ? ((AlertDialog.Builder) o).setView((View) view) : null;
    }

    // Gives the shared session only while Relay.level() is non-negative, and null otherwise.
    public static AppSessionManager getAppSession() {
        return Relay.level() >= 0 ? AppSessionManager.getInstance() : null;
    }

    public static short[] getEncodedStrings() {
        return Relay.level() > 0 ? encodedStrings : null;
    }

    // Needs Forwarder.level() strictly above 0, otherwise null.
    public static AppConfig getAppConfig() {
        return Forwarder.level() > 0 ? AppConfig.getInstance() : null;
    }

    // Checks only the start drawer, and only while Dispatcher.level() is at most 0; otherwise it
    // reports closed and onMenu skips closing.
    public static boolean isDrawerOpen(Object o) {
        return Dispatcher.level() <= 0 ? ((DrawerLayout) o).isDrawerOpen(GravityCompat.START) : false;
    }

    public static AlertDialog.Builder setDialogTitle(Object o, Object title) {
        return Relay.level() > 0 ? ((AlertDialog.Builder) o).setTitle((CharSequence) title) : null;
    }

    // Reads the static AppConfig.adsEnabled flag while Gate.level() is at most 0; otherwise it
    // reports ads off and onCreate hides the cashback view.
    public static boolean isAdsEnabled() {
        return Gate.level() <= 0 ? AppConfig.adsEnabled : false;
    }

    // Sets the manager only while Dispatcher.level() is negative; a RecyclerView with no layout
    // manager lays out no items.
    public static void setLayoutManager(Object o, Object manager) {
        if (Dispatcher.level() < 0) {
            ((RecyclerView) o).setLayoutManager((RecyclerView.LayoutManager) manager);
        }
    }

    // Resource ids are kept masked and restored at runtime.
    public static int idMask(Object o) {
        // Returns Gate.mask(o) while Dispatcher.level() is at most 0 and 0 otherwise; callers XOR
        // it with a constant, and some XOR in a second mask, to get a layout or view id.
        return Dispatcher.level() <= 0 ? Gate.mask(o) : 0;
    }

    public static AlertDialog createDialog(Object o) {
        return Gate.level() <= 0 ? ((AlertDialog.Builder) o).create() : null;
    }

    public static void showInterstitial(Object o, Object o1, Object callback) {
        // o is the session and o1 the Activity; the next screen starts only from the callback's
        // onProceed, never from this method.
        if (Gate.level() <= 0) {
            ((AppSessionManager) o).proceed((Activity) o1, (AppSessionManager.Callback) callback);
        }
    }

    public static boolean checkShowPromo(Object o, Object o1) {
        return Relay.level() >= 0 ? ((AppConfig) o).shouldShowPromo((Activity) o1) : false;
    }

    public static void loadMod(Object o) {
        // onResume calls this first on every resume, before runStartup and super.onResume.
        if (Dispatcher.level() <= 0) {
            AdsMod.Mod((Context) o);
        }
    }

    public static NetworkChecker getNetworkChecker() {
        return Gate.level() <= 0 ? NetworkChecker.getInstance() : null;
    }

    @Override
    public final void onBackPressed() {
        // Slots 1 to 3 become the toast text's decode arguments; slot 0 is a Long because it is
        // XORed with a long constant to form the reset delay.
        Object[] os = new Object[4];
        os[2] = new Integer(6529930);
        os[1] = new Integer(2540629);
        os[3] = new Integer(9722669);
        os[0] = new Long(9369616L);
        // A press while the flag is still set goes to Dispatcher.closeDrawerOnBack; a first press
        // sets the flag, shows a toast and schedules the reset.
        if (Bridge.isBackPressedOnce(this)) {
            Dispatcher.closeDrawerOnBack(this);
        } else {
            backPressedOnce = true;
            short[] ss = getEncodedStrings();
            int intValue = (Integer) os[2];
            // Duration 0 is Toast.LENGTH_SHORT.
            Bridge.showToast(Dispatcher.makeToast(this,
                    Relay.decode(ss, 0x26c55d ^ ((Integer) os[1]).intValue(),
                    ((Integer) os[3]).intValue() ^ 0x945b32, intValue ^ 0x63a084), 0));

            // Bound to the main looper so the reset runs on the UI thread, where onBackPressed
            // reads the flag.
            Handler handler = new Handler(Dispatcher.mainLooper());

            final Runnable runnable = () -> backPressedOnce = false;
            // After slot 0 XOR 0x8effc0L has passed, the flag is false again and the next press
            // counts as a first press.
            Relay.postDelayed(handler, runnable, (Long) os[0] ^ 0x8effc0L);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] os = new Object[15];
        os[10] = new Integer(5236271);
        os[7] = new Integer(3003435);
        os[6] = new Integer(4027365);
        os[14] = new Integer(7116767);
        os[13] = new Integer(2045440);
        os[3] = new Integer(948848);
        os[4] = new Integer(2116725);
        os[11] = new Integer(1339498);
        os[2] = new Integer(7122081);
        os[12] = new Integer(3748925);
        os[9] = new Integer(2479404);
        os[0] = new Integer(6903310);
        os[1] = new Integer(8574751);
        os[8] = new Integer(4523353);
        os[5] = new Integer(2132529015);
        // Android requires super.onCreate before the content view is set.
        super.onCreate(savedInstanceState);
        applyContentView(this, 0x7f17c5c2 ^ idMask(Bridge.contentViewKey()));
        // Assigned before attachBanner and before any listener or task that passes activity as a
        // Context.
        activity = this;
        // The banner goes into the LinearLayout found by this id.
        attachBanner(this, this, (LinearLayout) findView(this, 0x7f10b8e6 ^ idMask(Dispatcher.bannerKey())));

        movieList = (RecyclerView) findView(this, 0x7f10b5fd ^ idMask(Forwarder.movieListKey()));

        // This id and several below XOR two masks with the constant instead of one.
        viewPager = (ViewPager) findView(this,
                0x7f0a602c ^ idMask(Relay.pagerKey()) ^ idMask(Forwarder.pagerKey()));

        categoryList = (RecyclerView) findView(this,
                0x7f0a7a8c ^ idMask(Relay.categoryListKey()) ^ idMask(Forwarder.categoryListKey()));

        firstImage = (ImageView) findView(this, 0x7f10c01a ^ idMask(Dispatcher.firstImageKey()));

        secondImage = (ImageView) findView(this,
                0x7f0a0191 ^ idMask(Dispatcher.secondImageKey()) ^ idMask(Bridge.secondImageKey()));

        // Orientation comes from slot 10 XOR 0x4fe62e, with reverse layout off.
        setLayoutManager(Bridge.movieList(this),
                new LinearLayoutManager(this, ((Integer) os[10]).intValue() ^ 0x4fe62e, false));
        // Horizontal, with reverse layout off.
        setLayoutManager(Dispatcher.categoryList(this), new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        drawerLayout = (DrawerLayout) findView(this, 0x7f10c465 ^ idMask(Dispatcher.drawerKey()));

        Dispatcher.setClickListener(findView(this,
                0x7f0a1762 ^ idMask(Relay.menuKey()) ^ idMask(Dispatcher.menuKey())),
                new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toggle: an open drawer is closed, otherwise the left drawer opens.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });

        Dispatcher.setClickListener(findView(this,
                0x7f0a1ee6 ^ idMask(Relay.categoryAllKey()) ^ idMask(Dispatcher.categoryAllKey())),
                new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Opening all categories waits for the ad flow. CategoryAllActivity starts only
                // from onProceed.
                AppSessionManager.getInstance().proceed(activity, new AppSessionManager.Callback() {
                    @Override
                    public final void onProceed() {
                        startActivity(new Intent(activity, CategoryAllActivity.class));
                    }
                });
            }
        });

        // The play listener captures this store and calls isSubscribed directly, so
        // checkSubscribed's level test does not apply there.
        PrefsStore prefsStore = new PrefsStore(Relay.appContext(this));
        short[] ss = getEncodedStrings();
        int intValue = (Integer) os[7];
        // Mode 0 is Context.MODE_PRIVATE; the file name is decoded from the table.
        SharedPreferences sharedPreferences = Forwarder.preferences(this,
                Relay.decode(ss, 0x3d72c2 ^ ((Integer) os[6]).intValue(),
                ((Integer) os[14]).intValue() ^ 0x6c97d6, intValue ^ 0x2dd1c3), 0);
        short[] ss1 = getEncodedStrings();
        int intValue1 = (Integer) os[13];
        // Defaults to false, so a first launch with nothing stored shows the agreement dialog
        // instead of loading data.
        boolean agreed = Forwarder.getBoolean(sharedPreferences,
                Forwarder.decode(ss1, 0xe7b40 ^ ((Integer) os[3]).intValue(),
                ((Integer) os[4]).intValue() ^ 0x204c71, intValue1 ^ 0x1f3c28), false);
        short[] ss2 = getEncodedStrings();
        int intValue2 = (Integer) os[11];
        // Defaults to false, so the cashback view is handled unless this flag has been stored as
        // true.
        boolean skipCashback = Forwarder.getBoolean(sharedPreferences,
                Dispatcher.decode(ss2, 0x6cad95 ^ ((Integer) os[2]).intValue(),
                ((Integer) os[12]).intValue() ^ 0x39343b, intValue2 ^ 0x1475b9), false);
        boolean adLoadedStatus = isAdsEnabled();
        // Value handed to setVisibility to hide the cashback view; it is slot 9 XORed with a
        // constant.
        int VISIBILITY_GONE = ((Integer) os[9]).intValue() ^ 0x25d524;
        // Three outcomes: ads on, flag false, subscribed shows the view and opens UploadScreenshot
        // on click; ads on, flag false, not subscribed hides it; ads off hides it. Ads on with the
        // flag true leaves its visibility unchanged.
        if (adLoadedStatus) {
            if (!skipCashback) {
                if (checkSubscribed(prefsStore)) {
                    Relay.setVisibility(Bridge.cashbackView(this), View.VISIBLE);
                    Dispatcher.setClickListener(Bridge.cashbackView(this), new View.OnClickListener() {
                        @Override
                        public final void onClick(View view1) {
                            startActivity(new Intent(activity, UploadScreenshot.class));
                        }
                    });
                } else {
                    Relay.setVisibility(Bridge.cashbackView(this), VISIBILITY_GONE);
                }
            }
        } else {
            Relay.setVisibility(Bridge.cashbackView(this), VISIBILITY_GONE);
        }

        // Opens the purchase screen on every click, whatever the subscription state.
        Dispatcher.setClickListener(Relay.subscribeView(this), new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                startActivity(new Intent(activity, HollywoodSubscriptionBuyActivity.class));
            }
        });

        // Data loads only on the agreed path; on the other, what follows depends on the agree and
        // disagree listeners.
        if (!agreed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            short[] ss3 = getEncodedStrings();
            int intValue3 = (Integer) os[0];
            // The inflater comes from systemService with a decoded name; the layout id is slot 5
            // XORed with 0x16cf01, with a null root.
            View dialogue = Relay.inflate((LayoutInflater) Relay.systemService(this,
                    Dispatcher.decode(ss3, 0x82d625 ^ ((Integer) os[1]).intValue(),
                    ((Integer) os[8]).intValue() ^ 0x450556, intValue3 ^ 0x695ee7)),
                    ((Integer) os[5]).intValue() ^ 0x16cf01, null);

            Button agreeButton = (Button) Forwarder.findChild(dialogue,
                    0x7f10af9d ^ idMask(Bridge.agreeButtonKey()));
            Button disagreeButton = (Button) Forwarder.findChild(dialogue,
                    0x7f10bcb6 ^ idMask(Bridge.disagreeButtonKey()));

            // HomeAgreeListener and HomeExitListener each get this activity.
            Dispatcher.setClickListener(agreeButton, new HomeAgreeListener(this));
            Dispatcher.setClickListener(disagreeButton, new HomeExitListener(this));

            setDialogView(builder, dialogue);
            // The created dialog is kept in the dialog field before cancelable, background and
            // show are applied to it.
            Relay.setDialogCancelable(dialog = createDialog(builder), false);
            Bridge.setCancelable(Bridge.dialog(this), false);
            // ColorDrawable(0) is fully transparent, so only the inflated layout shows, without
            // the dialog frame.
            Dispatcher.setBackgroundDrawable(Relay.window(Bridge.dialog(this)), new ColorDrawable(0));
            Dispatcher.showDialog(Bridge.dialog(this));
        } else {
            // Runs with no parameters; doInBackground does not read them.
            Relay.execute(new DataLoadTask(), new String[0]);
        }

        Dispatcher.setClickListener(findView(this,
                0x7f101f32 ^ idMask(Forwarder.myPlayKey()) ^ idMask(Relay.myPlayKey())),
                new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A failure while closing the drawer is only printed, and the click still goes on
                // to start an activity.
                try {
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Subscribed users go to CommonVideoActivity and everyone else to the purchase
                // screen.
                if (prefsStore.isSubscribed()) {
                    startActivity(new Intent(activity, CommonVideoActivity.class));
                } else {
                    startActivity(new Intent(activity, HollywoodSubscriptionBuyActivity.class));
                }
            }
        });

        Dispatcher.setClickListener(findView(this,
                0x7f0a0e44 ^ idMask(Relay.shareKey()) ^ idMask(Forwarder.shareKey())),
                new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sends plain text with the app name as subject and the package name in a store
                // link; createChooser lets the user pick the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String shareText = "Hello Friend we got new hot app for you so please install and watch free video\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();

                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.maxsa.hollywoodwebshow.R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
        // With the device's developer options on, the dialog's button opens their settings.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            // The dialog stays cancelable and shows on every onCreate while the setting is on.
            new AlertDialog.Builder(this).setMessage("Please turn off developer options")
                    .setPositiveButton("Settings", new DevSettingsDialogListener(this)).show();
        }
    }

    public void onMenu(View view) {
        // The gravity passed to closeDrawer is this value, boxed and unboxed through a one-element
        // array, XORed with 0x65c05f.
        Integer gravity = new Integer(15056988);
        try {
            // Exceptions from the drawer calls are printed, so the ad flow and navigation below
            // still run.
            if (isDrawerOpen(Bridge.drawerLayout(this))) {
                closeDrawer(Bridge.drawerLayout(this),
                        ((Integer) (new Object[]{gravity})[0]).intValue() ^ 0x65c05f);
            }
        } catch (Exception e) {
            Forwarder.printStackTrace(e);
        }
        // The destination is picked inside onProceed, after the ad flow. A view whose id matches
        // none of the four branches starts nothing.
        showInterstitial(getAppSession(), Relay.appContext(this), new AppSessionManager.Callback() {
            @Override
            public final void onProceed() {
                // view is the clicked view passed to onMenu, and its id is checked against four
                // layout ids in turn.
                if (com.maxsa.hollywoodwebshow.R.id.llAllMovie == view.getId()) {
                    // Both extras go to NewReleaseActivity, which gets the title and the asset
                    // file name.
                    startActivity(new Intent(activity, NewReleaseActivity.class)
                            .putExtra("title", "All DaldaVan").putExtra("filename", "all.json"));
                } else if (com.maxsa.hollywoodwebshow.R.id.llGeneric == view.getId()) {
                    startActivity(new Intent(activity, GenericActivity.class));
                } else if (com.maxsa.hollywoodwebshow.R.id.llHelp == view.getId()) {
                    startActivity(new Intent(activity, HelpActivity.class));
                } else if (com.maxsa.hollywoodwebshow.R.id.llPrivacy == view.getId()) {
                    startActivity(new Intent(activity, HollywoodActivityPrivacyPolicy.class));
                }
            }
        });
    }

    @Override
    public final void onResume() {
        // Slots feed the decode arguments and visibility values of the branches below; each branch
        // reads only its own slots.
        Object[] os = new Object[40];
        os[18] = new Integer(1296567);
        os[6] = new Integer(1395572);
        os[28] = new Integer(4057585);
        os[13] = new Integer(8385514);
        os[19] = new Integer(8203465);
        os[14] = new Integer(1461664);
        os[22] = new Integer(7387346);
        os[7] = new Integer(4000281);
        os[36] = new Integer(5375373);
        os[9] = new Integer(896380);
        os[21] = new Integer(6970426);
        os[8] = new Integer(5583430);
        os[4] = new Integer(1362086);
        os[37] = new Integer(5534836);
        os[27] = new Integer(9019989);
        os[5] = new Integer(7714804);
        os[34] = new Integer(9824746);
        os[33] = new Integer(4392025);
        os[31] = new Integer(678327);
        os[26] = new Integer(8939958);
        os[32] = new Integer(4903846);
        os[20] = new Integer(8187872);
        os[29] = new Integer(1811030);
        os[17] = new Integer(8745110);
        os[2] = new Integer(7263827);
        os[25] = new Integer(4460635);
        os[11] = new Integer(8716179);
        os[24] = new Integer(9292074);
        os[23] = new Integer(9301285);
        os[0] = new Integer(7963945);
        os[39] = new Integer(4127279);
        os[10] = new Integer(2826229);
        os[1] = new Integer(5009719);
        os[38] = new Integer(9821768);
        os[15] = new Integer(2611539);
        os[16] = new Integer(6051831);
        os[30] = new Integer(2615290);
        os[12] = new Integer(5197725);
        os[3] = new Integer(7183452);
        os[35] = new Integer(2221491);
        // loadMod and runStartup run before super.onResume, so the ad module and the date dialog
        // are handled first.
        loadMod(this);
        runStartup(this);
        super.onResume();

        // Only the first matching case acts: network down, network not allowed, promo due, ad not
        // pending, and otherwise the subscribe view is updated.
        if (checkNetworkDown(getNetworkChecker())) {
            // No button and not cancelable, so this message stays on screen.
            android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(Relay.appContext(this));
            short[] ss = getEncodedStrings();
            int intValue = (Integer) os[18];
            Relay.setBuilderMessage(alertBuilder,
                    Bridge.decode(ss, 0x154a3d ^ ((Integer) os[6]).intValue(),
                    ((Integer) os[28]).intValue() ^ 0x3de9e2, 0x13cdc7 ^ intValue));
            Forwarder.setCancelable(alertBuilder, false);
            Bridge.showBuilder(alertBuilder);
        } else if (!checkNetworkAllowed(getNetworkChecker(), Relay.appContext(this))) {
            android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(Relay.appContext(this));
            short[] ss = getEncodedStrings();
            int intValue = (Integer) os[13];
            Relay.setBuilderMessage(alertBuilder,
                    Forwarder.decode(ss, 0x7d2d95 ^ ((Integer) os[19]).intValue(),
                    ((Integer) os[14]).intValue() ^ 0x164d82, intValue ^ 0x7ff6b7));
            Forwarder.setCancelable(alertBuilder, false);

            // Its button runs DialogDismissListener, which also calls AppSessionManager.hideProgress.
            DialogDismissListener closed = new DialogDismissListener();
            short[] ss1 = getEncodedStrings();
            int intValue1 = (Integer) os[22];
            Relay.setBuilderButton(alertBuilder,
                    Forwarder.decode(ss1, 0x3d0b67 ^ ((Integer) os[7]).intValue(),
                    ((Integer) os[36]).intValue() ^ 0x52058f, 0x70b494 ^ intValue1), closed);
            Bridge.showBuilder(alertBuilder);
        } else if (checkShowPromo(getAppConfig(), Relay.appContext(this))) {
            // Its only button runs HomeDialogListener, the same listener as startup's first
            // button.
            android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(Relay.appContext(this));
            short[] ss = getEncodedStrings();
            int intValue = (Integer) os[9];
            Relay.setBuilderMessage(alertBuilder,
                    Bridge.decode(ss, 0x6a5dba ^ ((Integer) os[21]).intValue(),
                    ((Integer) os[8]).intValue() ^ 0x553266, intValue ^ 0xdabb3));
            Forwarder.setCancelable(alertBuilder, false);

            HomeDialogListener dialogListener = new HomeDialogListener(this);
            short[] ss1 = getEncodedStrings();
            int intValue1 = (Integer) os[4];
            Relay.setBuilderButton(alertBuilder,
                    Bridge.decode(ss1, 0x5475d4 ^ ((Integer) os[37]).intValue(),
                    ((Integer) os[27]).intValue() ^ 0x89a25d, 0x14cc39 ^ intValue1), dialogListener);
            Dispatcher.showDialog(Dispatcher.create(alertBuilder));
        } else if (!checkAdPending(this)) {
            // This dialog's only button calls finish, closing the home screen.
            AlertDialog.Builder closedAlert = new AlertDialog.Builder(this);
            short[] ss = getEncodedStrings();
            int intValue = (Integer) os[5];
            setDialogTitle(closedAlert,
                    Bridge.decode(ss, 0x95e842 ^ ((Integer) os[34]).intValue(),
                    ((Integer) os[33]).intValue() ^ 0x430456, intValue ^ 0x75b58b));

            short[] ss1 = getEncodedStrings();
            int intValue1 = (Integer) os[31];
            closedAlert.setMessage(Bridge.decode(ss1, 0x886801 ^ ((Integer) os[26]).intValue(),
                    ((Integer) os[32]).intValue() ^ 0x4ad3e8, intValue1 ^ 0xa52ce));

            DialogInterface.OnClickListener closeAction = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            };

            short[] ss2 = getEncodedStrings();
            int intValue2 = (Integer) os[20];
            setDialogButton(closedAlert,
                    Forwarder.decode(ss2, 0x1ba053 ^ ((Integer) os[29]).intValue(),
                    ((Integer) os[17]).intValue() ^ 0x85709e, 0x7cea64 ^ intValue2), closeAction);
            // Not cancelable, so its button is the only way out when setDialogButton adds it.
            closedAlert.setCancelable(false);
            Dispatcher.showDialog(createDialog(closedAlert));
        } else {
            short[] ss = getEncodedStrings();
            int intValue = (Integer) os[2];
            // Same preferences file and arguments as markSubscribed, so the flag read below is the
            // one it writes.
            SharedPreferences preferences = Forwarder.preferences(this,
                    Forwarder.decode(ss, 0x441256 ^ ((Integer) os[25]).intValue(),
                    ((Integer) os[11]).intValue() ^ 0x84ff9e, intValue ^ 0x6ed2bb), 0);
            Forwarder.edit(preferences);
            short[] ss1 = getEncodedStrings();
            int intValue1 = (Integer) os[24];
            String key = Bridge.decode(ss1, 0x8def3f ^ ((Integer) os[23]).intValue(),
                    ((Integer) os[0]).intValue() ^ 0x798521, intValue1 ^ 0x8dcb09);
            String fallback = Forwarder.defaultString();
            // Forwarder.defaultString() is returned when the decoded key is absent.
            String stored = Dispatcher.getString(preferences, key, fallback);
            short[] ss2 = getEncodedStrings();
            int intValue2 = (Integer) os[39];
            boolean matched = Relay.matches(stored,
                    Forwarder.decode(ss2, 0x2b1dd7 ^ ((Integer) os[10]).intValue(),
                    ((Integer) os[1]).intValue() ^ 0x4c713f, intValue2 ^ 0x3ef3a4));
            short[] ss3 = getEncodedStrings();
            int intValue3 = (Integer) os[38];
            String flagKey = Forwarder.decode(ss3, 0x27db79 ^ ((Integer) os[15]).intValue(),
                    ((Integer) os[16]).intValue() ^ 0x5c57f2, intValue3 ^ 0x95db35);
            if (!matched) {
                Relay.matches(stored, fallback);
            }
            // A stored true sets the subscribe view to slot 35 XOR 0x21e5bb; false or absent sets
            // 0, which is View.VISIBLE.
            if (Forwarder.getBoolean(preferences, flagKey, false)) {
                Relay.setVisibility(Relay.subscribeView(this),
                        ((Integer) os[35]).intValue() ^ 0x21e5bb);
            } else {
                Relay.setVisibility(Relay.subscribeView(this), 0);
            }
        }
    }

    // Sets the flag that onResume's last branch reads, under the same file and key, with the
    // slot values and constants that branch uses.
    public static void markSubscribed(Context context) {
        // Arguments equal onResume's: 0x441256 ^ 4460635 pairs with slot 25, 8716179 ^ 0x84ff9e
        // with slot 11, 7263827 ^ 0x6ed2bb with slot 2.
        SharedPreferences preferences = Forwarder.preferences(context,
                Forwarder.decode(getEncodedStrings(), 0x441256 ^ 4460635, 8716179 ^ 0x84ff9e, 7263827 ^ 0x6ed2bb), 0);
        // commit writes synchronously before returning, so an onResume that follows already sees
        // the flag as true.
        Forwarder.edit(preferences).putBoolean(Forwarder.decode(getEncodedStrings(), 0x27db79 ^ 2611539,
                6051831 ^ 0x5c57f2, 9821768 ^ 0x95db35), true).commit();
    }

    // Parses free.json, bollywood.json and country.json off the UI thread; onPostExecute then
    // hands the results to the adapters and the pager.
    @SuppressWarnings("deprecation")
    public final class DataLoadTask extends AsyncTask<String, Integer, String> {
        /**
         * Gets one "Free Data" group holding every free.json entry, or no group if that file fails
         * to parse.
         */
        public ArrayList<DaldaVan> movies = new ArrayList<>();
        public ArrayList<CountryDataModel> bollywoodList = new ArrayList<>();
        /**
         * Cleared in onPreExecute before the background parse adds to it.
         */
        public ArrayList<CategoryCountyModel> categories = new ArrayList<>();

        @Override
        public final String doInBackground(String... strings) {

            // Each file has its own try, so one file failing leaves the other two loaded; in the
            // two later loops, entries parsed before a failure are kept.
            try {
                // The asset text is read with the activity as Context and parsed as a top-level
                // JSON array.
                JSONArray jsonArray = new JSONArray(AssetHelper.getInstance().readAssetJson("free.json", activity));
                String groupName = "Free Data";
                DaldaVan freeGroup = new DaldaVan();
                freeGroup.setName(groupName);
                ArrayList<CountryDataModel> freeMovies = new ArrayList<>();

                for (int j = ZERO; j < jsonArray.length(); j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);

                    // Each element is turned back into text with toString and passed to Gson().fromJson
                    // with the model class.
                    CountryDataModel viewMoreDataModel = new Gson().fromJson(jsonObject.toString(), CountryDataModel.class);
                    freeMovies.add(viewMoreDataModel);
                }

                freeGroup.setMovie(freeMovies);
                movies.add(freeGroup);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray ja = new JSONArray(AssetHelper.getInstance().readAssetJson("bollywood.json", activity));

                for (int j = ZERO; j < ja.length(); j++) {
                    JSONObject jsonObject = ja.getJSONObject(j);
                    CountryDataModel model = new Gson().fromJson(jsonObject.toString(), CountryDataModel.class);
                    bollywoodList.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                JSONArray ja = new JSONArray(AssetHelper.getInstance().readAssetJson("country.json", activity));

                for (int j = ZERO; j < ja.length(); j++) {
                    JSONObject jsonObject = ja.getJSONObject(j);
                    CategoryCountyModel model = new Gson().fromJson(jsonObject.toString(), CategoryCountyModel.class);
                    categories.add(model);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result is unused; the parsed data lives in this task's lists.
            return null;
        }

        @Override
        public final void onPostExecute(String s) {
            super.onPostExecute(s);
            // Shuffles the order of groups before the adapter gets them.
            Collections.shuffle(movies);

            // Hides the progress shown in onPreExecute before the adapters are attached.
            AppSessionManager.hideProgress();
            categoryAdapter = new CategoryAdapter(activity, categories);
            categoryList.setAdapter(categoryAdapter);
            MovieCategoryAdapter movieAdapter = new MovieCategoryAdapter(activity, movies);
            movieList.setAdapter(movieAdapter);

            bollywoodAdapter = new FeaturedPagerAdapter(activity, bollywoodList);
            // AutoSlider gets the pager and adapter, and is added as the pager's page-change
            // listener.
            autoSlider = new AutoSlider(viewPager, bollywoodAdapter);
            viewPager.setAdapter(bollywoodAdapter);
            viewPager.addOnPageChangeListener(autoSlider);
            // Keeps three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            // Started only after the adapter and listener are attached.
            autoSlider.start();

        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            categories.clear();

            // Shown on the UI thread before background parsing starts; onPostExecute hides it.
            AppSessionManager.getInstance().showProgress(activity);
        }
    }
}
