/*
 * Robolectric tests for the My Play flow. They go from CommonVideoActivity's categories to
 * VideoStatusActivity's videos and on to ActivityCinemaShortPlayer, covering paging, thumbnails,
 * play toggling, downloading, sharing, and the share that needs a messaging app installed.
 * startImageLoader registers the image loader's provider, clears its static instance and sends
 * external storage to one fixed temporary folder. Tests that fetch media or thumbnails start a
 * StubServer on port 8089. playerOn skips the lists by writing the movie list straight into the
 * AppConfig singleton.
 */
package com.daldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maxsa.hollywoodwebshow.R;
import com.squareup.picasso.Picasso;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import util.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyPlayTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startImageLoader() throws Exception {
        // The system creates the image loader's provider at app start; the test host does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Each app start also has its own loader: the one kept from an earlier test waits on that
        // test's stopped threads.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Clearing the static field through reflection makes the loader build a new instance on
        // next use, tied to this test.
        singleton.set(null, null);
        // On a device the public folders lie inside the external storage, which stays in one place.
        File storage = new File(System.getProperty("java.io.tmpdir"), "hollywood-storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Gives the intent an explicit component in the app's package, while the caller's extras
        // pass through unchanged.
        return Robolectric.buildActivity(type, intent.setClassName("com.maxsa.hollywoodwebshow", type.getName())).setup().get();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void tapRow(RecyclerView list, int position) {
        // Laying out at 640 by 4000 binds rows well past the first, so the holder at the given
        // position exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the first category and taps its second video, as a user would from My Play. */
    private ActivityCinemaShortPlayer openSecondVideo() throws Exception {
        // Both storage permissions are granted before the flow starts, so the player does not stop
        // to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonVideoActivity categories = start(CommonVideoActivity.class, new Intent());
        waitUntil(() -> categories.adapter != null);
        assertEquals(2, categories.adapter.getItemCount());
        tapRow(categories.recyclerView, 0);
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(VideoStatusActivity.class.getName(), opened.getComponent().getClassName());
        String id = categories.adapter.statusCategories.get(0).getCategory_id();
        // The second screen receives the first category's id as the id extra.
        assertEquals(id, opened.getStringExtra("id"));

        VideoStatusActivity videos = start(VideoStatusActivity.class, opened);
        waitUntil(() -> videos.adapter != null);
        assertEquals(2, videos.adapter.getItemCount());
        tapRow(videos.recyclerView, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        // Tapping the second video passes position 1, which the player takes as its starting page.
        assertEquals(1, play.getIntExtra("position", -1));
        return start(ActivityCinemaShortPlayer.class, play);
    }

    @Test
    public void aCategoryOpensItsVideosAndAVideoOpensTheShortPlayer() throws Exception {
        ActivityCinemaShortPlayer player = openSecondVideo();
        assertEquals(1, player.currentPosition);
        assertEquals(2, player.adapter.getItemCount());
        assertNotNull(player.videoView);
    }

    @Test
    public void aMissingCategoryShowsTheErrorView() throws Exception {
        // An id of 9 matches no category, so the screen must show its error view.
        VideoStatusActivity videos = start(VideoStatusActivity.class, new Intent().putExtra("title", "None").putExtra("id", "9"));
        waitUntil(() -> videos.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, videos.errorView.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesMyPlay() {
        CommonVideoActivity categories = start(CommonVideoActivity.class, new Intent());
        categories.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2500 ms the first press no longer counts, so the next press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        categories.onBackPressed();
        assertFalse(categories.isFinishing());
        categories.onBackPressed();
        assertTrue(categories.isFinishing());
    }

    @Test
    public void pagingShowsEachThumbnailAndPlayToggles() throws Exception {
        server = StubServer.start(8089, folder.newFolder("server"));
        ActivityCinemaShortPlayer player = openSecondVideo();
        // Thumbnails arrive from the server asynchronously, so the test waits for a drawable on
        // page 1.
        waitUntil(() -> thumbnail(player, 1) != null);
        assertNotNull(thumbnail(player, 1));
        player.recyclerView.smoothScrollToPosition(0);
        // Smooth scrolling takes looper time, so the test waits until both the position and page
        // 0's thumbnail have updated.
        waitUntil(() -> player.currentPosition == 0 && thumbnail(player, 0) != null);
        assertEquals(0, player.currentPosition);
        assertNotNull(thumbnail(player, 0));
        View play = player.recyclerView.getChildAt(0).findViewById(R.id.img_play);
        // Whether the video is already playing in the host is not fixed, so the toggles are
        // checked against the starting state.
        boolean playing = player.videoView.isPlaying();
        play.performClick();
        assertEquals(!playing, player.videoView.isPlaying());
        play.performClick();
        assertEquals(playing, player.videoView.isPlaying());
    }

    /** Opens the short player on a list of videos, as a grid tap does. */
    private static ActivityCinemaShortPlayer playerOn(String videosJson) {
        // Gson's default parsing accepts the unquoted keys and values, and the player opened with
        // an empty intent reads this list.
        AppConfig.getInstance().movies = new Gson().fromJson(videosJson, new TypeToken<ArrayList<CountryDataModel>>() {}.getType());
        return start(ActivityCinemaShortPlayer.class, new Intent());
    }

    @Test
    public void everyPageHoldsItsOwnVideo() {
        ActivityCinemaShortPlayer player = playerOn("[{video:v0},{video:v1},{video:v2},{video:v3},{video:v4},{video:v5}]");
        // Pages left behind are used again for later ones.
        for (int page = 1; page < 6; page++) {
            player.recyclerView.scrollToPosition(page);
            shadowOf(Looper.getMainLooper()).idle();
            View shown = player.recyclerView.getChildAt(0);
            assertEquals(page, player.recyclerView.getChildAdapterPosition(shown));
            assertEquals("v" + page, shadowOf((VideoView) shown.findViewById(R.id.video_view)).getVideoURIString());
        }
    }

    @Test
    public void aDownloadThatBreaksOffSavesNothing() throws Exception {
        // Answers the length request and the read each with part of a chunk, then hangs up.
        ServerSocket dropping = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // Serves exactly two connections and then the thread ends.
            for (int i = 0; i < 2; i++) {
                try (Socket socket = dropping.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    // The chunk header 800 is hexadecimal for 2048 bytes, but only 1024 are sent
                    // before try-with-resources closes the socket, so the reader sees the body end
                    // early.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n800\r\n".getBytes());
                    socket.getOutputStream().write(new byte[1024]);
                } catch (Exception e) {
                    // Ends the thread when accept fails, for example after the test closes the
                    // socket.
                    return;
                }
            }
        }).start();
        ActivityCinemaShortPlayer player = playerOn("[{video:'http://127.0.0.1:" + dropping.getLocalPort() + "/clip.mp4'}]");
        player.downloadButton.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Closing after the toast unblocks the accept loop if the player opened fewer than two
        // connections.
        dropping.close();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // Besides the failure toast, no file may remain from the partial body.
        assertFalse(player.videoFile.exists());
    }

    private static Object thumbnail(ActivityCinemaShortPlayer player, int position) {
        RecyclerView.ViewHolder page = player.recyclerView.findViewHolderForAdapterPosition(position);
        // Returns null while the page is not bound or its image has no drawable yet, which is what
        // the waits poll for.
        return page == null ? null : ((ImageView) page.itemView.findViewById(R.id.img_thumb)).getDrawable();
    }

    @Test
    public void saveWritesTheVideoWhereTheToastSays() throws Exception {
        server = StubServer.start(8089, folder.newFolder("server"));
        ActivityCinemaShortPlayer player = openSecondVideo();
        player.downloadButton.performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Video save at:"));
        // The path follows the toast's prefix directly. It must lie under the Movies folder, and
        // its length must match the served clip.mp4.
        File saved = new File(toast.substring("Video save at:".length()));
        assertTrue(saved.getPath().contains("Movies" + File.separator + "Hollywood Web Show"));
        assertEquals(new File("stubs/server/media/clip.mp4").length(), saved.length());
    }

    @Test
    public void shareOffersTheVideoThroughTheChooser() throws Exception {
        server = StubServer.start(8089, folder.newFolder("server"));
        ActivityCinemaShortPlayer player = openSecondVideo();
        player.shareButton.performClick();
        // The share starts its intent asynchronously. peekNextStartedActivity waits without taking
        // the intent off the queue, and getNextStartedActivity takes it off.
        waitUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared video goes out as a content URI from the app's own provider authority.
        assertEquals("com.maxsa.hollywoodwebshow.provider", video.getAuthority());
    }

    @Test
    public void whatsAppSharesOnlyWhenInstalled() throws Exception {
        server = StubServer.start(8089, folder.newFolder("server"));
        ActivityCinemaShortPlayer player = openSecondVideo();
        player.whatsappButton.performClick();
        // With the messaging app's package not installed, the button only shows a toast.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package with that name in the shadow package manager is enough for the next
        // click to share.
        shadowOf(player.getPackageManager()).installPackage(whatsApp);
        player.whatsappButton.performClick();
        waitUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The started intent carries a send intent aimed at that package.
        assertEquals("com.whatsapp", send.getPackage());
    }
}
