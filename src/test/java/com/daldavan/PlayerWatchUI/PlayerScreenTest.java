/*
 * Robolectric tests drive HollywoodExoCustomePlayerActivity through its view and player fields.
 * Each test starts the activity on a .m3u8 URL served by a loopback socket that never replies, so
 * the player stays buffering and has no tracks to offer. The touch and pinch helpers build
 * MotionEvents and send them straight to playerView, and tapIcon reaches the icon menu by showing
 * the controller and laying out the recycler first. The main looper only advances when a test
 * idles it, so anything scheduled, such as telling a single tap from a double tap, runs only after
 * an explicit idle. Menu positions past 4 exist only after position 0 has expanded the menu.
 */
package com.daldavan.PlayerWatchUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bullhead.equalizer.c_2;
import com.google.android.exoplayer2.Player;
import com.maxsa.hollywoodwebshow.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /** A loopback server that takes the connection and never answers, so the stream stays loading. */
    private ServerSocket silentServer;
    /**
     * Built from the silent server's port, so playsTheGivenUrl can compare the media item's URI
     * with the exact string.
     */
    private String url;
    /**
     * Kept so the activity's lifecycle can be driven after setup.
     */
    private ActivityController<HollywoodExoCustomePlayerActivity> controller;
    /**
     * The created activity; tests read its package-visible fields directly.
     */
    private HollywoodExoCustomePlayerActivity activity;

    /**
     * Runs before every test, so each test gets a fresh server, a fresh activity and a player
     * already asked to load the URL.
     */
    @Before
    public void startPlayer() throws Exception {
        // Port 0 takes any free port, and binding to loopback keeps the stream local. The backlog
        // of 50 lets the player's connection wait unanswered instead of being refused.
        silentServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        url = "http://127.0.0.1:" + silentServer.getLocalPort() + "/movie.m3u8";
        // The activity reads the stream from the "url" extra and the heading from "video_title";
        // the class name is set explicitly so the intent targets the player screen.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("url", url).putExtra("video_title", "Trailer")
                .setClassName("com.maxsa.hollywoodwebshow", HollywoodExoCustomePlayerActivity.class.getName());
        // setup() runs create, start and resume in order, so the player exists and has been
        // prepared by the time the test body runs.
        controller = Robolectric.buildActivity(HollywoodExoCustomePlayerActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Closing the socket after each test frees the port and drops the connection the player left
     * open.
     */
    @After
    public void stopServer() throws Exception {
        silentServer.close();
    }

    /**
     * Runs main-looper tasks due within the next 50 ms, enough for posted layout and click work
     * but not for timed gesture callbacks.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * One-pointer event whose down time equals its event time; x and y are in playerView
     * coordinates, and meta state is 0.
     */
    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        activity.playerView.dispatchTouchEvent(event);
    }

    /**
     * Two pointers sit on the line y = 200, mirrored about x = 160, so their distance is 2 ×
     * spread; spread 20 gives pointers at 140 and 180, 40 pixels apart.
     */
    private void pinch(int action, float spread) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids must differ; the first keeps the default id 0.
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 160 - spread;
        coords[0].y = 200;
        coords[1].x = 160 + spread;
        coords[1].y = 200;
        long now = SystemClock.uptimeMillis();
        // The arguments after the coordinates set meta state and button state to 0, x and y
        // precision to 1, and device, edge flags, source and flags to 0.
        activity.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * findViewHolderForAdapterPosition only returns a holder that has been laid out. Scrolling to
     * the position, showing the controller and idling first keeps holder from being null.
     */
    private void tapIcon(int position) {
        activity.iconRecycler.scrollToPosition(position);
        activity.playerView.showController();
        idle();
        RecyclerView.ViewHolder holder = activity.iconRecycler.findViewHolderForAdapterPosition(position);
        // The second idle lets whatever the click posted run before the test asserts.
        holder.itemView.performClick();
        idle();
    }

    @Test
    public void playsTheGivenUrl() {
        // The loaded item's URI must match the intent's URL character for character.
        assertEquals(url, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        // BUFFERING rather than READY, because the silent server accepts the connection but never
        // sends data.
        assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
        assertEquals("Trailer", activity.titleText.getText().toString());
    }

    /**
     * Each click moves to the next mode and names it in a toast. The fourth click shows "Full
     * Screen" again, which proves the cycle wraps after three modes.
     */
    @Test
    public void scalingCyclesFillZoomFit() {
        activity.scalingButton.performClick();
        assertEquals("Full Screen", ShadowToast.getTextOfLatestToast());
        activity.scalingButton.performClick();
        assertEquals("Zoom", ShadowToast.getTextOfLatestToast());
        activity.scalingButton.performClick();
        assertEquals("Fit", ShadowToast.getTextOfLatestToast());
        activity.scalingButton.performClick();
        assertEquals("Full Screen", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Unlocking hides the whole control layer and leaves only lockButton on screen; locking
     * reverses both visibilities.
     */
    @Test
    public void unlockHidesTheControlsAndLockBringsThemBack() {
        activity.unlockButton.performClick();
        assertEquals(View.INVISIBLE, activity.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.lockButton.getVisibility());
        activity.lockButton.performClick();
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.lockButton.getVisibility());
    }

    @Test
    public void backReleasesThePlayerAndLeaves() {
        // The player is captured before the click, so the check reads the state of the instance
        // that was playing.
        Player player = activity.player;
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        // IDLE here means the player has been stopped or released, not merely paused.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    /**
     * A drag on the left part of the view changes system brightness and shows the brightness
     * indicator until the finger lifts.
     */
    @Test
    public void leftSwipeSetsBrightnessAndLiftingHidesIt() {
        // Fixed start value, so the change from one drag can be given exactly.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        // Down at x = 80, then a move 300 pixels up, to y = 30.
        touch(MotionEvent.ACTION_DOWN, 80, 330);
        touch(MotionEvent.ACTION_MOVE, 80, 30);
        assertEquals(View.VISIBLE, activity.brightnessProgressContainer.getVisibility());
        // The 300-pixel upward drag raises the stored brightness from 100 to 103, and the label
        // reads " 42%" with a leading space.
        assertEquals(103, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(" 42%", activity.brightnessText.getText().toString());
        // A finger held at the same point keeps the level.
        touch(MotionEvent.ACTION_MOVE, 80, 30);
        assertEquals(103, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // Lifting the finger hides both the progress and the text containers.
        touch(MotionEvent.ACTION_UP, 80, 30);
        assertEquals(View.GONE, activity.brightnessProgressContainer.getVisibility());
        assertEquals(View.GONE, activity.brightnessTextContainer.getVisibility());
    }

    /**
     * A drag on the right part of the view changes STREAM_MUSIC, starting from volume 2.
     */
    @Test
    public void rightSwipeRaisesTheMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        touch(MotionEvent.ACTION_DOWN, 250, 330);
        touch(MotionEvent.ACTION_MOVE, 250, 30);
        // The expected volume follows the drag of -300 pixels and truncates toward zero. With a
        // maximum of 15 and a screenHeight of 400, 15 / 799.99 × -300 ≈ -5.6, which truncates to
        // -5, so the expected volume is 7.
        int expected = 2 - (int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                / (activity.screenHeight * 2 - .01) * -300);
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.VISIBLE, activity.volumeProgressContainer.getVisibility());
        // A second move to the same point must leave the volume unchanged.
        touch(MotionEvent.ACTION_MOVE, 250, 30);
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * With WRITE_SETTINGS denied through app ops, the first brightness drag opens the system
     * settings page once and changes nothing.
     */
    @Test
    public void swipeWithoutWritePermissionAsksOnce() {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        touch(MotionEvent.ACTION_DOWN, 80, 330);
        touch(MotionEvent.ACTION_MOVE, 80, 30);
        // getNextStartedActivity removes the intent it returns, so the later null proves that no
        // second prompt was started.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, prompt.getAction());
        // A further drag must not ask again, and the brightness indicator stays hidden.
        touch(MotionEvent.ACTION_MOVE, 80, 20);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.brightnessProgressContainer.getVisibility());
    }

    /**
     * The pointer-down action carries pointer index 1 in its index bits, announcing the second
     * finger.
     */
    @Test
    public void pinchZoomStaysWithinHalfToSixTimes() {
        touch(MotionEvent.ACTION_DOWN, 150, 200);
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20);
        // Spreads 40, 240 and so on up to 1840 widen the pinch far past 6×, so the scale must stop
        // at the 6.0 upper limit. The zoomLayout scale must match it.
        for (int spread = 40; spread <= 2000; spread += 200) {
            pinch(MotionEvent.ACTION_MOVE, spread);
        }
        assertEquals(6.0f, activity.zoomScale, 0.001f);
        assertEquals(6.0f, activity.zoomLayout.getScaleX(), 0.001f);
        // Narrowing from spread 2000 down to 20, then to 2, shrinks the pinch well below half, so
        // the scale must stop at the 0.5 lower limit.
        for (int spread = 2000; spread >= 20; spread -= 20) {
            pinch(MotionEvent.ACTION_MOVE, spread);
        }
        for (int spread = 20; spread >= 2; spread -= 2) {
            pinch(MotionEvent.ACTION_MOVE, spread);
        }
        assertEquals(0.5f, activity.zoomScale, 0.001f);
    }

    /**
     * Controller visibility and pausing depend on timing, so the main looper is advanced by chosen
     * amounts between taps.
     */
    @Test
    public void singleTapTogglesTheControllerAndDoubleTapPauses() {
        touch(MotionEvent.ACTION_DOWN, 150, 200);
        touch(MotionEvent.ACTION_UP, 150, 200);
        // 400 ms is long enough for the tap to be settled as a single tap rather than the first
        // half of a double tap. The first single tap hides the controller that was showing; the
        // second brings it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(activity.playerView.isControllerVisible());
        touch(MotionEvent.ACTION_DOWN, 150, 200);
        touch(MotionEvent.ACTION_UP, 150, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.playerView.isControllerVisible());

        touch(MotionEvent.ACTION_DOWN, 150, 200);
        touch(MotionEvent.ACTION_UP, 150, 200);
        // Only 100 ms separate this second down from the first tap, so it counts as a double tap:
        // playback pauses and the double-tap overlay shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(MotionEvent.ACTION_DOWN, 150, 200);
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.doubleTapOverlay.getVisibility());
    }

    /**
     * Position 0 expands the icon list from 5 to 11 items and changes its own icon; a second tap
     * collapses the list back to 5.
     */
    @Test
    public void menuExpandsToElevenAndCollapsesToFive() {
        tapIcon(0);
        assertEquals(11, activity.iconAdapter.getItemCount());
        assertEquals(R.drawable.ic_left_prime, activity.iconItems.get(0).getImageView());
        tapIcon(0);
        assertEquals(5, activity.iconAdapter.getItemCount());
    }

    /**
     * Position 1 shows the night overlay and renames its item "Day"; a second tap hides the
     * overlay again.
     */
    @Test
    public void nightTogglesTheOverlay() {
        tapIcon(1);
        assertEquals(View.VISIBLE, activity.nightModeView.getVisibility());
        assertEquals("Day", activity.iconItems.get(1).getIconTitle());
        tapIcon(1);
        assertEquals(View.GONE, activity.nightModeView.getVisibility());
    }

    /**
     * Position 2 puts the activity into picture-in-picture mode.
     */
    @Test
    public void popupEntersPictureInPicture() {
        tapIcon(2);
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void equalizerShowsItsFragment() {
        tapIcon(3);
        assertEquals(View.VISIBLE, activity.equalizerFrame.getVisibility());
        // The equalizer fragment is placed in eqFrame and must be a c_2.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.eqFrame) instanceof c_2);
        // Back closes the equalizer frame rather than leaving the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.equalizerFrame.getVisibility());
    }

    /**
     * Position 4 requests landscape, starting from the orientation the activity was set up with.
     */
    @Test
    public void rotateSwapsTheOrientation() {
        tapIcon(4);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    /**
     * Mute sits at position 5, so the menu is expanded first. Muting sets the player volume to 0
     * and renames the item "unMute"; a second tap restores volume 1.
     */
    @Test
    public void muteAndUnmute() {
        tapIcon(0);
        tapIcon(5);
        assertEquals(0f, activity.player.getVolume(), 0f);
        assertEquals("unMute", activity.iconItems.get(5).getIconTitle());
        tapIcon(5);
        assertEquals(1f, activity.player.getVolume(), 0f);
    }

    /**
     * Position 6 opens a volume DialogFragment tagged "dialog", whose seek bar writes its progress
     * straight into STREAM_MUSIC.
     */
    @Test
    public void volumeDialogSetsTheStreamVolume() {
        tapIcon(0);
        tapIcon(6);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        SeekBar seekBar = dialog.getDialog().findViewById(R.id.vol_seekbar);
        seekBar.setProgress(4);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // After the posted fragment removal runs, nothing tagged "dialog" remains.
        dialog.getDialog().findViewById(R.id.vol_close).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /**
     * Seek bar progress is read as a percentage of window brightness: 80 gives 0.8.
     */
    @Test
    public void brightnessDialogSetsTheWindowBrightness() {
        tapIcon(0);
        tapIcon(7);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        SeekBar seekBar = dialog.getDialog().findViewById(R.id.brt_seekbar);
        seekBar.setProgress(80);
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /**
     * Position 8 opens a list dialog of speeds, in which the third entry, index 2, sets 1.25×.
     */
    @Test
    public void speedListSetsThePlaybackSpeed() {
        tapIcon(0);
        tapIcon(8);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(1.25f, activity.player.getPlaybackParameters().speed, 0f);
    }

    /**
     * With no tracks loaded, positions 9 and 10 both answer with a "Not Found" toast.
     */
    @Test
    public void qualityAndAudioSayNotFoundWithoutTracks() {
        tapIcon(0);
        tapIcon(9);
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
        // The toast record is cleared between the two taps, so the second assertion cannot pass on
        // the first toast.
        ShadowToast.reset();
        tapIcon(10);
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
