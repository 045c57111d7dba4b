package app.player.controls;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;

import java.util.List;
import java.util.Objects;

import s4.c1;
import s4.n1_2;
import s4.o;
import s4.p1_2;
import s4.y0_2;

import u5.q0_2;

/**
 * Reacts to only two events. Playback state 3 sets the screen orientation from the video's shape,
 * and an error tears down the activity's player.
 */
public final class PlayerEventListener implements p1_2.b_2 {
    public final HollywoodExoCustomePlayerActivity activity;

    @Override
    public void y(q0_2 trackGroups, p6.i_2 trackSelections) {

    }

    @Override
    public void U(c1 playbackParameters) {

    }

    @Override
    public void q() {

    }

    @Override
    public void m0(boolean isLoading) {

    }

    @Override
    public void V(int position) {

    }

    @Override
    public void E(boolean shuffleModeEnabled) {

    }

    public PlayerEventListener(HollywoodExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void x(int playbackState) {
        if (playbackState == 3) {
            int DEFAULT_FLAG = HollywoodExoCustomePlayerActivity.DEFAULT_FLAG;
            Objects.requireNonNull(this.activity);
            try {
                // Reads one frame from the video URL to measure its size. Any failure, such as a
                // bad URL or a null frame, is logged and the orientation is left unchanged.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(activity, Uri.parse(activity.videoUrl));//videoUrl is url of video to be played.
                Bitmap frame = mmr.getFrameAtTime();
                int widthOfVideo = frame.getWidth();
                int heightOfVideo = frame.getHeight();
                // Square videos count as portrait.
                if (widthOfVideo > heightOfVideo){//video is landscape
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//change orientation to landscape
                }else {//video is portrait
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//let the system choose the orientation
                }
            } catch (Exception e) {
                Log.e("MediaMetaDataRetriever", "screenOrientation: " + e.getMessage());
            }
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d0(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void f() {

    }

    @Override
    public void W() {

    }

    @Override
    public void v(p1_2.e_2 oldPosition, p1_2.e_2 newPosition, int reason) {

    }

    @Override
    public void t(List metadata) {

    }

    @Override
    public void r(int state) {

    }

    @Override
    public void G(n1_2 error) {

    }

    @Override
    public void z(o error) {
        this.activity.player.u();
        // Registers a fresh NoOpPlayerListener, whose callbacks all do nothing.
        this.activity.player.G(new NoOpPlayerListener());
        this.activity.player.T();
        // Once an error arrives the activity's player is null, so later code must check it before
        // use.
        this.activity.player = null;
    }

    @Override
    public void J(boolean playWhenReady, int reason) {

    }

    @Override
    public void L(int repeatMode) {

    }

    @Override
    public void N(y0_2 mediaMetadata, int reason) {

    }

    @Override
    public void s(p1_2.c_2 events) {

    }

    @Override
    public void u(boolean isPlaying) {

    }
}
