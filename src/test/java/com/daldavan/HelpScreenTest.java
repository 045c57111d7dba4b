/*
 * Robolectric tests that drive HelpActivity's issue form. They cover which toast submit shows as
 * each field is filled, and how the chosen issue shows or hides the UPI field and changes the
 * screenshot label. They also cover the storage permission request and copying a picked
 * screenshot, and a submission to a StubServer on port 8089 that stores the upload and then shows
 * a bottom sheet whose done and close views finish the screen. Each test gets a new activity from
 * openHelp. Only tests that start a server set the server field, and stopServer stops it
 * afterwards.
 */
package com.daldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.maxsa.hollywoodwebshow.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {
    /**
     * Gives each test its own files, here the screenshot and the server's storage folder, and
     * removes them when the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HelpActivity activity;
    /**
     * Null unless a test started a StubServer, which is why stopServer checks it before stopping.
     */
    private HttpServer server;

    @Before
    public void openHelp() {
        // setup() runs the activity through create, start and resume, so its views and fields
        // exist before any test touches them.
        activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of zero stops at once, freeing port 8089 for the next test that starts a
            // server.
            server.stop(0);
        }
    }

    private void select(int issue) {
        // The spinner delivers its selection through the main looper, so idling it runs the
        // listener before the caller checks the UPI field or the label.
        activity.issueSpinner.setSelection(issue);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String submit() {
        activity.findViewById(R.id.btnSubmit).performClick();
        // Returns the newest toast, so the result belongs to this click only if the click showed
        // one.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls at most 250 times, sleeping 20 ms each round, which is about 5 s in all, and returns
     * quietly on timeout so the caller's assertion reports the failure. The sleep lets background
     * work run, and the idle then runs whatever it posted back to the main thread.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void fillForm() throws Exception {
        // Issue 1 keeps the UPI field visible, so every check in submitChecksTheFieldsInOrder is
        // met.
        select(1);
        activity.nameInput.setText("Asha");
        activity.emailInput.setText("asha@example.com");
        activity.mobileInput.setText("9800000000");
        activity.upiInput.setText("asha@upi");
        File shot = folder.newFile("shot.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3, 4});
        // Delivers the four-byte file as the picker's result, using request code 2, the same code
        // the picker test uses.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
    }

    @Test
    public void submitChecksTheFieldsInOrder() {
        // Each step fills one more field and expects the next message, so the order of the
        // assertions is the order of the checks.
        assertEquals("Please select issue", submit());
        select(1);
        assertEquals("Please enter your name", submit());
        activity.nameInput.setText("Asha");
        assertEquals("Please enter your email address", submit());
        activity.emailInput.setText("asha@");
        // A value with nothing after the at sign passes the empty check but fails the format
        // check.
        assertEquals("Please enter valid email address", submit());
        activity.emailInput.setText("asha@example.com");
        assertEquals("Please enter your mobile number", submit());
        activity.mobileInput.setText("9800000000");
        assertEquals("Please enter upi id", submit());
        activity.upiInput.setText("asha@upi");
        // This message comes only after every text field is filled, which shows the screenshot is
        // checked last.
        assertEquals("please select screenshot", submit());
    }

    @Test
    public void issueTypeDecidesTheUpiFieldAndTheLabel() {
        // Issues 1 and 2 both show the UPI field and differ only in the label, while issue 3 and
        // position 0 hide it.
        select(1);
        assertEquals(View.VISIBLE, activity.upiLayout.getVisibility());
        assertEquals("Transaction failed screenshot", activity.messageLabel.getText().toString());
        select(2);
        assertEquals("Transaction success screenshot", activity.messageLabel.getText().toString());
        select(3);
        assertEquals(View.GONE, activity.upiLayout.getVisibility());
        assertEquals("Attach File", activity.messageLabel.getText().toString());
        select(0);
        assertEquals(View.GONE, activity.upiLayout.getVisibility());
    }

    @Test
    public void pickingAScreenshotAsksPermissionThenNamesThePickedFile() {
        activity.findViewById(R.id.btnUpload).performClick();
        // The upload click asks for storage permissions, and index 1 of that request is the write
        // permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        // Request code 1 with both permissions denied must produce the warning toast.
        activity.onRequestPermissionsResult(1, activity.storagePermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow permission", ShadowToast.getTextOfLatestToast());
        // Clears the toast so the null check below sees only what the granted path shows.
        ShadowToast.reset();
        // The activity may check the granted state itself, so the shadow application is granted
        // both permissions before the result arrives.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, activity.storagePermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The picker opens through startActivityIfNeeded, which the test host does not record.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        Uri picked = Uri.parse("content://media/external/images/7");
        // The resolver will return these two bytes for the content URI, and the activity copies
        // them into its screenshot file, hence the length of 2.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{9, 9}));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(activity.screenshot.getName(), activity.imageNameView.getText().toString());
        assertEquals(2, activity.screenshot.length());
    }

    @Test
    public void submitStoresTheScreenshotAndDoneLeaves() throws Exception {
        File stored = folder.newFolder("server");
        // StubServer serves from the temporary folder and writes uploads into a help subfolder,
        // which the test counts below.
        server = StubServer.start(8089, stored);
        fillForm();
        // Gives the secure device id setting a fixed value before submitting.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c");
        submit();
        // Right after submit, the newest dialog is the wait dialog that stays up while the request
        // runs off the main thread.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The bottom sheet replacing it as the newest dialog shows that the response was handled,
        // and by then the wait dialog is gone.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertFalse(wait.isShowing());
        assertEquals(1, new File(stored, "help").list().length);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvDone).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeIconOfTheDoneSheetLeaves() throws Exception {
        // Shows the done sheet directly, so no server or form is needed.
        activity.showHelpDoneDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheServerDownTheWaitEndsAndTheScreenStays() throws Exception {
        // No server is started here, so the request to port 8089 fails. The wait dialog must still
        // close, and the screen must not finish.
        fillForm();
        submit();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertNotNull(wait);
        waitUntil(() -> !wait.isShowing());
        assertFalse(wait.isShowing());
        assertFalse(activity.isFinishing());
    }
}
