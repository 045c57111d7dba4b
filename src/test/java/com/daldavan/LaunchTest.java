/*
 * Robolectric tests for how MainActivity launches. serve copies the stock config.json into a
 * temporary folder with the latest version and the force flag changed, and serves it on port 8089.
 * The activity then opens home, offers an optional update, or insists on a forced one. With no
 * server it shows a retry toast. With developer options on, it offers their settings and closes.
 * launch builds each activity from a launcher intent, and stopServer stops any server afterwards.
 */
package com.daldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import util.AppConfig;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null in tests that run with no server, such as serverDownSaysPleaseTryAgain.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the stub server with the stock launch config, its latest version and force flag changed. */
    private void serve(int latestVersion, boolean forced) throws Exception {
        // Each test gets a fresh folder, so the edited config never leaks into another test.
        File data = folder.newFolder("server");
        // Both replacements match exact text from the stock file, so if its formatting changes
        // they silently do nothing. For example, serve(2, true) turns the version into 2 and the
        // flag into true.
        String config = new String(Files.readAllBytes(new File("stubs/server/config.json").toPath()))
                .replace("\"version_code\": 1", "\"version_code\": " + latestVersion)
                .replace("\"force_update\": false", "\"force_update\": " + forced);
        Files.write(new File(data, "config.json").toPath(), config.getBytes());
        server = StubServer.start(8089, data);
    }

    private static MainActivity launch() {
        // A MAIN intent in the LAUNCHER category with an explicit class matches what the launcher
        // itself sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.maxsa.hollywoodwebshow", MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void sameVersionKeepsTheConfigAndOpensHome() throws Exception {
        serve(1, false);
        MainActivity main = launch();
        // The activity finishes once it has started home, which makes finishing the signal to wait
        // for.
        waitUntil(main::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        PrefsStore store = new PrefsStore(main);
        // The same version keeps the served config: the plan JSON and the backup UPI id go into
        // PrefsStore, and the main UPI id into the AppConfig singleton.
        assertTrue(store.prefs.getString("myPlan", "").contains("\"product_name\":\"Gold\""));
        assertEquals("hollywood.backup@upi", store.prefs.getString("UPIFails", ""));
        assertEquals("hollywood@upi", AppConfig.getInstance().upiId);
    }

    @Test
    public void aNewerOptionalVersionIsOfferedAndLaterGoesHome() throws Exception {
        serve(2, false);
        MainActivity main = launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // A newer version with force_update false leaves hardUpdate off.
        assertFalse(main.hardUpdate);
        // The negative button dismisses the offer, finishes the activity and starts home.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(offer.isShowing());
        assertTrue(main.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheOptionalOfferGoesHome() throws Exception {
        serve(2, false);
        MainActivity main = launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Cancelling, as back or a touch outside would, must also lead home, and idling delivers
        // the cancel callback.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        serve(2, true);
        MainActivity main = launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(main.hardUpdate);
        // When forced, the negative button is hidden, and neither back nor the positive button
        // closes the offer.
        assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        offer.onBackPressed();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(offer.isShowing());
        // The positive button opens a view intent while the launch screen stays put.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(main.isFinishing());
    }

    @Test
    public void serverDownSaysPleaseTryAgain() throws Exception {
        // With no server on port 8089, the fetch fails and shows a toast asking to try again.
        MainActivity main = launch();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void developerOptionsOnOfferTheirSettingsAndClose() {
        // The developer setting is read during setup, so the dialog already exists when launch
        // returns, with no waiting needed.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        MainActivity main = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // The positive button both opens the developer settings screen and finishes the activity.
        assertTrue(main.isFinishing());
    }
}
