/*
 * Launch flow: onCreate stops at a blocking dialog if developer options are on, and otherwise
 * starts UpdateCheckTask, which fetches JSON from AppConfig's config URL off the main thread. On
 * success, onPostExecute stores the plans, UPI ids and promo flag in PrefsStore, sets AppConfig's
 * flags and compares the server's version_code with the installed one. A newer version brings up
 * the update dialog; otherwise checkRegion opens HomeActivity, but only when the network is up and
 * no VPN is in use.
 */
package com.daldavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.maxsa.hollywoodwebshow.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import ads.NetworkChecker;
import base.BaseActivity;
import dialog.MainDevSettingsListener;
import util.AppConfig;
import util.PrefsStore;

/**
 * The launcher screen. It asks the server for the launch config (latest version, plans, UPI ids),
 * keeps what the other screens read, offers a newer version, then opens the home screen.
 */
public class MainActivity extends BaseActivity {
    public MainActivity self;
    /** Set when the offered update is forced: its dialog then cannot be put off. */
    public boolean hardUpdate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        self = this;
        // The setting is read with 0 as its default, so a device that lacks it counts as off; when
        // it is on, the config is never fetched and the dialog cannot be cancelled.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            new AlertDialog.Builder(this).setMessage("Please turn off developer options to use this app")
                    .setCancelable(false).setPositiveButton("Settings", new MainDevSettingsListener(this)).show();
            return;
        }
        new UpdateCheckTask().execute();
    }

    /** Opens the home screen once the network is up and not going through a VPN. */
    public void checkRegion() {
        NetworkChecker checker = NetworkChecker.getInstance();
        // Both checks must pass: a down network or an active VPN shows the toast and leaves this
        // screen open, with no retry.
        if (checker.isNetworkDown() || !checker.isNetworkAllowed(this)) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /** Fetches the launch config in the background; a failure shows "Please try again". */
    public final class UpdateCheckTask extends AsyncTask<Void, Void, JSONObject> {
        public final Context activity = MainActivity.this;
        public final MainActivity mainActivity = MainActivity.this;

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                AppConfig.getInstance().prepare(mainActivity);
                URL url = new URL(AppConfig.getInstance().configUrl + "?package_name=" + getPackageName());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Ten-second limits for connecting and for reading; going past either throws into
                // the catch below, which shows the retry toast and returns null.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                    // The \A delimiter makes next() return the whole body as one token, and an
                    // empty body throws NoSuchElementException into the catch.
                    JSONObject config = new JSONObject(scanner.useDelimiter("\\A").next());
                    // Any code other than the string "1", including a missing code, counts as a
                    // failure that carries the server's message.
                    if (!"1".equals(config.optString("code"))) {
                        throw new IllegalStateException(config.optString("message"));
                    }
                    return config;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Posted to the UI thread because this runs on the background thread and the toast
                // belongs on the main thread.
                mainActivity.runOnUiThread(new RetryToastRunnable(this));
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject config) {
            // Null means the fetch failed and the retry toast is already shown, so nothing else
            // happens.
            if (config == null) {
                return;
            }
            // Missing plans are stored as an empty string rather than null; apply writes to disk
            // asynchronously.
            new PrefsStore(activity).prefs.edit()
                    .putString("myPlan", config.optJSONArray("plans") == null ? "" : config.optJSONArray("plans").toString())
                    .putString("upi", config.optString("upi"))
                    .putString("UPIFails", config.optString("upi_fails"))
                    .putBoolean("promo", config.optBoolean("promo"))
                    .apply();
            AppConfig.getInstance().upiId = config.optString("upi");
            AppConfig.adsEnabled = config.optBoolean("ads");
            AppConfig.reviewEnabled = config.optBoolean("review");
            int installed;
            try {
                // If the lookup fails, installed becomes 0, so any positive version_code brings up
                // the update dialog. For example, a server value of 12 against an installed 11
                // shows the dialog, while 11 against 11 goes straight to checkRegion.
                installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
                installed = 0;
            }
            if (config.optInt("version_code") > installed) {
                showUpdateDialog(config.optBoolean("force_update"));
            } else {
                mainActivity.checkRegion();
            }
        }

        /** Offers the newer version: Update opens its store page; a forced one has no Later. */
        private void showUpdateDialog(boolean forced) {
            hardUpdate = forced;
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity)
                    .setTitle("Update available")
                    .setMessage(forced ? "Please update to keep watching." : "A new version of the app is available.")
                    .setCancelable(!forced)
                    .setPositiveButton("Update", null);
            if (!forced) {
                builder.setNegativeButton("Later", null);
            }
            AlertDialog dialog = builder.show();
            dialog.setOnCancelListener(new CancelRetryListener(this));
            // The button listener is set after show, which replaces the built-in one, so tapping
            // Update opens the store page without dismissing the dialog.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))));
            if (!forced) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DismissAndRetryClickListener(this, dialog));
            }
        }
    }
}
