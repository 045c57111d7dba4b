/*
 * Robolectric tests for HomeActivity. They cover the first-run agreement dialog, loading the pager
 * and lists, the pager advancing by itself, and the intents started by cards, rows, drawer
 * entries, share and subscription-gated buttons. They also cover the developer options dialog,
 * pressing back twice to exit, the dialogs that onResume shows, and the expiry dialog.
 * startImageLoader fixes the shadow clock and registers the image loader's provider before each
 * test. Each start() replaces controller, so pause and resume act on the most recently started
 * activity. Preferences, global settings and the static AppConfig flag written by one step carry
 * into later starts within the same test.
 */
package com.daldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;
import com.maxsa.hollywoodwebshow.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import util.AppConfig;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Holds the controller of the last start(), so controller.pause().resume() always reaches the
     * newest activity in the test.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void startImageLoader() {
        // The system creates the image loader's provider at app start; the test host does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Sets the shadow clock to noon on a fixed day; only the expiry test later moves it
        // forward.
        SystemClock.setCurrentTimeMillis(millisOn(LocalDate.of(2026, 12, 16)));
    }

    private static long millisOn(LocalDate day) {
        // Uses noon in the system zone, so converting back to a local date gives the same day for
        // any zone offset of up to twelve hours either way.
        return day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private HomeActivity start() {
        // Each call builds a fresh activity that reads the preferences and settings as they stand
        // at that moment.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    private static void idle(long millis) {
        // Moves the looper clock forward and runs every task that falls due, which is how delayed
        // work such as the pager's timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs at most 250 rounds, each with 20 ms of real sleep and 20 ms of looper time, so it waits
     * about 5 s both in real time and on the looper.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
    }

    /** Starts Home as a returning user who has agreed, once its lists are loaded. */
    private HomeActivity loadedHome() throws Exception {
        // With show set to true in the DataAgree preferences, the start skips the agreement
        // dialog, as the second start in the first test shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("DataAgree", 0).edit().putBoolean("show", true).commit();
        HomeActivity home = start();
        // The pager receives its adapter only once the lists are loaded, so this marks the home as
        // ready.
        waitUntil(() -> home.viewPager.getAdapter() != null);
        return home;
    }

    private static void layOut(RecyclerView list) {
        // The test host runs no layout pass, so a RecyclerView has no bound rows until it is
        // measured and laid out. A 2000 by 2000 exact size binds the first rows, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 2000);
    }

    private static Intent next(HomeActivity home) {
        // Each call takes the next recorded start off the queue, so every click is matched with
        // exactly one call.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksForAgreementAndAgreeingLoadsTheHome() throws Exception {
        HomeActivity home = start();
        // With no stored agreement, the dialog is showing as soon as setup finishes.
        assertTrue(home.dialog.isShowing());
        home.dialog.findViewById(R.id.agree_button).performClick();
        waitUntil(() -> home.viewPager.getAdapter() != null);
        assertFalse(home.dialog.isShowing());
        assertEquals(3, home.viewPager.getAdapter().getCount());
        assertEquals(3, home.categoryList.getAdapter().getItemCount());
        // The counts come from the loaded data: 3 pages, 3 categories and 1 movie row.
        assertEquals(1, home.movieList.getAdapter().getItemCount());

        // Agreeing stored the flag, so the second activity never creates its dialog and the field
        // stays null.
        HomeActivity again = start();
        assertNull(again.dialog);
        waitUntil(() -> again.viewPager.getAdapter() != null);
        assertEquals(3, again.viewPager.getAdapter().getCount());
    }

    @Test
    public void disagreeingCloses() {
        HomeActivity home = start();
        home.dialog.findViewById(R.id.disagree_button).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void featuredPagerAdvancesByItselfAndACardOpensTheDetails() throws Exception {
        HomeActivity home = loadedHome();
        assertEquals(0, home.viewPager.getCurrentItem());
        // 3100 ms of looper time must bring exactly one automatic advance, moving the pager from
        // page 0 to page 1.
        idle(3100);
        assertEquals(1, home.viewPager.getCurrentItem());
        // Card 1 must open the details screen with position 1 and the same entry as the adapter's
        // item 1, passed as a serializable extra.
        home.bollywoodAdapter.getCardView(1).performClick();
        Intent details = next(home);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals(home.bollywoodAdapter.countries.get(1).getName(),
                ((com.daldavan.ModelHollywood.CountryDataModel) details.getSerializableExtra("data")).getName());
    }

    @Test
    public void aCategoryOpensItsListAndAMovieOpensThePlayer() throws Exception {
        HomeActivity home = loadedHome();
        layOut(home.categoryList);
        // Tapping the first category opens the list screen with the file name usa.json.
        home.categoryList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = next(home);
        assertEquals(NewReleaseActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("usa.json", list.getStringExtra("filename"));

        layOut(home.movieList);
        // Each movie row holds its own horizontal list, which needs a layout pass of its own
        // before its items are bound.
        RecyclerView row = home.movieList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvMovie);
        layOut(row);
        float density = home.getResources().getDisplayMetrics().density;
        // The thumbnail is 110 dp wide, converted to pixels by the screen density: 110 at a
        // density of 1.0, 220 at 2.0.
        assertEquals(Math.round(110 * density), row.getChildAt(2).findViewById(R.id.thumbimage).getWidth());
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent play = next(home);
        assertEquals(HollywoodExoCustomePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The third item in the row passes its stream address to the player under the key url.
        assertEquals("http://127.0.0.1:8089/media/trailer.m3u8", play.getStringExtra("url"));
    }

    /** Runs the drawer's slide as frames would; the test host draws nothing. */
    private static void slide(HomeActivity home) {
        // Runs 100 frames of 16 ms each, 1.6 s of looper time in all. computeScroll after each
        // frame moves the drawer's settle animation on, since nothing is drawn here.
        for (int i = 0; i < 100; i++) {
            idle(16);
            home.drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuButtonOpensAndClosesTheDrawer() throws Exception {
        HomeActivity home = loadedHome();
        View menu = home.findViewById(R.id.menu_button);
        menu.performClick();
        slide(home);
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        menu.performClick();
        slide(home);
        // isDrawerVisible is false only once the drawer has fully left the screen, which is
        // stricter than checking that it is not open.
        assertFalse(home.drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws Exception {
        HomeActivity home = loadedHome();
        // The drawer's rows respond to clicks without the drawer being opened first.
        home.findViewById(R.id.llAllMovie).performClick();
        Intent all = next(home);
        assertEquals(NewReleaseActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("all.json", all.getStringExtra("filename"));
        home.findViewById(R.id.llGeneric).performClick();
        assertEquals(GenericActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.llHelp).performClick();
        assertEquals(HelpActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.llPrivacy).performClick();
        assertEquals(HollywoodActivityPrivacyPolicy.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void shareAndAllCategories() throws Exception {
        HomeActivity home = loadedHome();
        home.findViewById(R.id.share).performClick();
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose text ends with this app's id parameter.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.maxsa.hollywoodwebshow"));
        home.findViewById(R.id.all_categories).performClick();
        assertEquals(CategoryAllActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void myPlayAndCashbackNeedASubscription() throws Exception {
        // AppConfig.adsEnabled is static and outlives the activity, so the test sets it back at
        // its end.
        AppConfig.adsEnabled = true;
        HomeActivity home = loadedHome();
        // Without a subscription, the first image is hidden and both my_play and the second image
        // open the subscription purchase screen.
        assertEquals(View.GONE, home.firstImage.getVisibility());
        home.findViewById(R.id.my_play).performClick();
        assertEquals(HollywoodSubscriptionBuyActivity.class.getName(), next(home).getComponent().getClassName());
        home.secondImage.performClick();
        assertEquals(HollywoodSubscriptionBuyActivity.class.getName(), next(home).getComponent().getClassName());

        // The isSubscribed flag is read at start, so a new activity is needed to see it.
        new PrefsStore(home).prefs.edit().putBoolean("isSubscribed", true).commit();
        HomeActivity subscribed = start();
        subscribed.findViewById(R.id.my_play).performClick();
        assertEquals(CommonVideoActivity.class.getName(), next(subscribed).getComponent().getClassName());
        assertEquals(View.VISIBLE, subscribed.firstImage.getVisibility());
        subscribed.firstImage.performClick();
        assertEquals(UploadScreenshot.class.getName(), next(subscribed).getComponent().getClassName());
        AppConfig.adsEnabled = false;
    }

    @Test
    public void developerOptionsOnShowTheDialogThatOpensTheirSettings() throws Exception {
        loadedHome();
        // With developer settings off, none of the shown dialogs is an appcompat AlertDialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof androidx.appcompat.app.AlertDialog));
        // The global developer setting is read at start, so the next loadedHome shows the dialog.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        HomeActivity home = loadedHome();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the dialog's click time to run on the looper before the started intent is read.
        idle(10);
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", next(home).getAction());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsCloses() throws Exception {
        HomeActivity home = loadedHome();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Only checks that a toast was shown, without fixing its wording.
        assertTrue(ShadowToast.showedToast(ShadowToast.getTextOfLatestToast()));
        // After 2500 ms the first press no longer counts, so the next press warns again instead of
        // closing.
        idle(2500);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The third press comes with no time passing after the second, so it falls inside the
        // two-second window and finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void resumeShowsTheFirstDialogThatApplies() throws Exception {
        HomeActivity home = loadedHome();
        assertEquals(View.VISIBLE, home.secondImage.getVisibility());
        ConnectivityManager manager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The promo flag is read on resume, so a pause and resume brings up its dialog.
        new PrefsStore(home).prefs.edit().putBoolean("promo", true).commit();
        controller.pause().resume();
        AlertDialog promo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());

        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Adding a VPN transport to the active network's capabilities makes the next resume show a
        // different dialog.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
        controller.pause().resume();
        AlertDialog notAllowed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notAllowed != promo && notAllowed.isShowing());
        // Its positive button dismisses it and leaves the activity running.
        notAllowed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(notAllowed.isShowing());

        // With no active network info, the next resume shows yet another dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        controller.pause().resume();
        Dialog down = ShadowDialog.getLatestDialog();
        assertTrue(down != notAllowed && down.isShowing());

        // The promo dialog from the first resume still answers, and its positive button finishes
        // the activity.
        promo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aClosingScreenShowsTheClosedDialog() throws Exception {
        HomeActivity home = loadedHome();
        // Finishing before the resume makes onResume show the closed dialog.
        home.finish();
        controller.pause().resume();
        androidx.appcompat.app.AlertDialog closed = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(closed.isShowing());
    }

    /** The home screen's classes run instrumented here, so the clock they read is the test's. */
    @Test
    @Config(instrumentedPackages = "com.daldavan")
    public void expiryDialogShowsOnlyAfterTheStoredDate() throws Exception {
        // On this day only the progress dialog is newest, so no expiry dialog has appeared yet.
        SystemClock.setCurrentTimeMillis(millisOn(LocalDate.of(2027, 12, 14)));
        HomeActivity home = loadedHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);

        // One day later, the resume shows the expiry dialog, and its positive button finishes the
        // activity.
        SystemClock.setCurrentTimeMillis(millisOn(LocalDate.of(2027, 12, 15)));
        controller.pause().resume();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        expired.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(home.isFinishing());

        // A new start on the later day shows the expiry dialog straight away, and its neutral
        // button also finishes the activity.
        HomeActivity other = loadedHome();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(10);
        assertTrue(other.isFinishing());
    }
}
