/*
 * Robolectric tests cover the subscription purchase path: the plan pager built from the stored
 * plan list, the details dialog and its checks, the hand-off to PaymentChooseActivity, and what
 * follows a paid or unpaid result. Every test starts from the preferences, AppConfig fields and
 * device id set in storeLaunchConfig. Unless a test switches it, the payment screen answers
 * unpaid. No system runs the payment screen, so pay() takes the intent the plans screen started
 * and builds that screen itself. Tests that reach the network start a StubServer on port 8089 that
 * writes into a temporary folder, and waitUntil pumps the main looper while background work
 * finishes.
 */
package com.daldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.maxsa.hollywoodwebshow.R;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.ui.PaymentChooseActivity;
import stubserver.StubServer;
import util.AppConfig;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Three plans whose ids match their types; the plan screen opens on the last, Year, whose
     * price of 499 is the amount paid in these tests.
     */
    private static final String PLANS = "[{\"id\":1,\"name\":\"Week\",\"price\":49,\"sale_price\":99,\"plan_time\":7,\"type\":1,\"product_name\":\"Silver\"},"
            + "{\"id\":2,\"name\":\"Month\",\"price\":99,\"sale_price\":199,\"plan_time\":30,\"type\":2,\"product_name\":\"Gold\"},"
            + "{\"id\":3,\"name\":\"Year\",\"price\":499,\"sale_price\":999,\"plan_time\":365,\"type\":3,\"product_name\":\"Platinum\"}]";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Only started by tests that need the network, and null otherwise, hence the check in
     * stopServer.
     */
    private HttpServer server;

    /**
     * Stores the plan list, the main UPI id under "upi" and the backup under "UPIFails", then sets
     * the in-memory config to the main id with the fallback switched off.
     */
    @Before
    public void storeLaunchConfig() {
        new PrefsStore(RuntimeEnvironment.getApplication()).prefs.edit().putString("myPlan", PLANS)
                .putString("upi", "hollywood@upi").putString("UPIFails", "backup@upi").commit();
        AppConfig.getInstance().upiId = "hollywood@upi";
        AppConfig.getInstance().useFallbackUpi = false;
        // A fixed device id, so anything the screens read from ANDROID_ID has a value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c");
        // Default answer: the payment screen reports the payment as not made.
        PaymentChooseActivity.answerPaid(false);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Checks up to 250 times, about five seconds in all, sleeping 20 ms of real time for
     * background threads and advancing the main looper 20 ms so posted callbacks run. On timeout
     * it returns quietly, and the caller's next assertion reports the failure.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static HollywoodSubscriptionBuyActivity openPlans() {
        return Robolectric.buildActivity(HollywoodSubscriptionBuyActivity.class).setup().get();
    }

    /**
     * Returns the newest toast, which holds the validation message for the first missing or wrong
     * field.
     */
    private static String submit(Dialog details) {
        details.findViewById(R.id.btnSubmit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the payment screen the plans screen started, as the system would. */
    private static EasyUpiPayment.Payment pay(HollywoodSubscriptionBuyActivity plans) {
        // Takes the started intent off the queue, so each call consumes exactly one payment start.
        Intent intent = shadowOf(plans).getNextStartedActivity();
        assertEquals(PaymentChooseActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(PaymentChooseActivity.class, intent).setup();
        // The Payment is read from the same intent the screen was built with, so tests can check
        // payee and amount.
        return (EasyUpiPayment.Payment) intent.getSerializableExtra("payment");
    }

    /** Taps Buy on the plan in view after giving valid details, so the payment starts. */
    private static HollywoodSubscriptionBuyActivity buyShownPlan() {
        HollywoodSubscriptionBuyActivity plans = openPlans();
        // Taps Buy on whichever page is current; with PLANS that is the Year plan at index 2.
        plans.pagerAdapter.getCardView(plans.planPager.getCurrentItem()).findViewById(R.id.btnBuy).performClick();
        Dialog details = plans.dialog;
        ((EditText) details.findViewById(R.id.edtName)).setText("Asha");
        ((EditText) details.findViewById(R.id.edtMobile)).setText("9800000000");
        ((EditText) details.findViewById(R.id.edtEmail)).setText("asha@example.com");
        submit(details);
        return plans;
    }

    @Test
    public void buyAsksForTheDetailsInOrderThenPays() {
        HollywoodSubscriptionBuyActivity plans = openPlans();
        assertEquals(3, plans.pagerAdapter.getCount());
        // The pager opens on the last page, index 2, not the first.
        assertEquals(2, plans.planPager.getCurrentItem());
        plans.pagerAdapter.getCardView(2).findViewById(R.id.btnBuy).performClick();
        Dialog details = plans.dialog;
        assertTrue(details.isShowing());
        assertEquals("Please enter your name", submit(details));
        ((EditText) details.findViewById(R.id.edtName)).setText("Asha");
        assertEquals("Please enter your mobile number", submit(details));
        ((EditText) details.findViewById(R.id.edtMobile)).setText("9800000000");
        assertEquals("Please enter your email address", submit(details));
        ((EditText) details.findViewById(R.id.edtEmail)).setText("asha@");
        // "asha@" has no domain and is rejected as an invalid address, not as a missing one.
        assertEquals("Please enter valid email address", submit(details));
        ((EditText) details.findViewById(R.id.edtEmail)).setText("asha@example.com");
        submit(details);
        assertFalse(details.isShowing());
        // The entered name is saved in the "MAXSAOnlineAd" preferences before payment starts.
        assertEquals("Asha", plans.getSharedPreferences("MAXSAOnlineAd", 0).getString("userName", ""));
        EasyUpiPayment.Payment payment = pay(plans);
        assertEquals("hollywood@upi", payment.payeeVpa);
        // The Year plan's price of 499 is sent with two decimals; its sale_price of 999 is not
        // what is charged.
        assertEquals("499.00", payment.amount);
    }

    @Test
    public void notPaidShowsTheFailureSheetAndRetryPaysTheOtherUpiId() {
        HollywoodSubscriptionBuyActivity plans = buyShownPlan();
        pay(plans);
        BottomSheetDialog failed = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        failed.findViewById(R.id.btnTryAgain).performClick();
        assertEquals("backup@upi", pay(plans).payeeVpa);

        BottomSheetDialog failedAgain = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        failedAgain.findViewById(R.id.btnTryAgain).performClick();
        assertEquals("hollywood@upi", pay(plans).payeeVpa);

        BottomSheetDialog changePlan = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // Change Plan only closes the sheet and leaves the plans screen open.
        changePlan.findViewById(R.id.btnChangePlan).performClick();
        assertFalse(changePlan.isShowing());
        assertFalse(plans.isFinishing());
    }

    @Test
    public void aSinglePlanStillOpens() {
        new PrefsStore(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString("myPlan", "[{\"id\":1,\"name\":\"Week\",\"price\":49,\"type\":1,\"plan_time\":7}]").commit();
        HollywoodSubscriptionBuyActivity plans = openPlans();
        assertEquals(1, plans.pagerAdapter.getCount());
        assertEquals(0, plans.planPager.getCurrentItem());
    }

    @Test
    public void paidStoresTheSubscriptionRecordsItAndOffersTheCashback() throws Exception {
        File stored = folder.newFolder("server");
        // The stub server records purchases into the temporary folder, so the stored text can be
        // read back.
        server = StubServer.start(8089, stored);
        // A static flag that puts the review button on the success sheet; it is set back at the
        // end so later tests start without it.
        AppConfig.reviewEnabled = true;
        PaymentChooseActivity.answerPaid(true);
        HollywoodSubscriptionBuyActivity plans = buyShownPlan();
        EasyUpiPayment.Payment payment = pay(plans);
        assertTrue(new PrefsStore(plans).isSubscribed());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        String record = new String(Files.readAllBytes(new File(stored, "purchases.txt").toPath()));
        // The record starts with the transaction id, the plan id 3 and the whole-number amount
        // 499.
        assertTrue(record, record.startsWith(payment.transactionId + " plan 3 amount 499"));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btnReview).performClick();
        // Review leads to the cashback upload with HomeGo set and finishes the plans screen.
        Intent cashback = shadowOf(plans).getNextStartedActivity();
        assertEquals(UploadScreenshot.class.getName(), cashback.getComponent().getClassName());
        assertTrue(cashback.getBooleanExtra("HomeGo", false));
        assertTrue(plans.isFinishing());
        AppConfig.reviewEnabled = false;
    }

    @Test
    public void onlyAPaidSubscriptionHidesHomesSubscribeIcon() throws Exception {
        server = StubServer.start(8089, folder.newFolder("server"));
        // Registers Picasso's provider so the home screen's image loads have a Picasso instance.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Stored before HomeActivity starts, because home reads this flag during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("DataAgree", 0).edit().putBoolean("show", true).commit();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(View.VISIBLE, home.get().secondImage.getVisibility());
        HollywoodSubscriptionBuyActivity plans = buyShownPlan();
        pay(plans);
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().secondImage.getVisibility());

        PaymentChooseActivity.answerPaid(true);
        // Retries from the failure sheet left by the unpaid attempt, now answered as paid.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTryAgain).performClick();
        pay(plans);
        home.pause().resume();
        assertEquals(View.GONE, home.get().secondImage.getVisibility());
    }

    @Test
    public void cashbackNeedsAScreenshotAndItsUploadReturnsHome() throws Exception {
        File stored = folder.newFolder("server");
        server = StubServer.start(8089, stored);
        UploadScreenshot cashback = Robolectric.buildActivity(UploadScreenshot.class,
                new Intent().putExtra("HomeGo", true)).setup().get();
        cashback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("please select screenshot", ShadowToast.getTextOfLatestToast());

        File shot = folder.newFile("paid.png");
        // Three bytes are enough for a file that has content and can be uploaded.
        Files.write(shot.toPath(), new byte[]{7, 7, 7});
        cashback.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals("paid.png", cashback.imageNameView.getText().toString());
        cashback.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // Exactly one upload lands in the server's screenshot folder.
        assertEquals(1, new File(stored, "screenshot").list().length);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDone).performClick();
        // Done records "review" in DataAgree, starts HomeActivity and finishes the upload screen.
        assertTrue(cashback.getSharedPreferences("DataAgree", 0).getBoolean("review", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(cashback).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cashback.isFinishing());
    }

    @Test
    public void privacyOpensAndBackCloses() {
        HollywoodActivityPrivacyPolicy privacy = Robolectric.buildActivity(HollywoodActivityPrivacyPolicy.class).setup().get();
        privacy.findViewById(R.id.ivBack).performClick();
        assertTrue(privacy.isFinishing());
    }
}
