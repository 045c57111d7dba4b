/*
 * Holds the player activity and reads its video URL and player, and changes its requested
 * orientation; every other callback is empty.
 */
package app.player.controls;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.daldavan.PlayerWatchUI.EmptyPlayerListener;
import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

/**
 * Reacts to only two events. The ready state sets the screen orientation from the video's shape,
 * and an error tears down the activity's player.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * The activity whose URL, orientation and player this listener reads and changes.
     */
    public final HollywoodExoCustomePlayerActivity activity;

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    public PlayerEventListener(HollywoodExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The player can report the ready state more than once, for example after buffering, and
        // this block then reads the metadata and sets the orientation again.
        if (playbackState == Player.STATE_READY) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Released however the reading ends, so no stream keeps its connection.
                try {
                    // The retriever opens the URL on its own, apart from the player's loading of
                    // the same video.
                    retriever.setDataSource(activity, Uri.parse(activity.videoUrl));//videoUrl is url of video to be played.
                    // With no argument a frame near any position may be returned; if none can be
                    // decoded the call returns null, and the resulting exception is caught and
                    // logged below.
                    Bitmap frame = retriever.getFrameAtTime();
                    int widthOfVideo = frame.getWidth();
                    int heightOfVideo = frame.getHeight();
                    // A 1920x1080 frame gives landscape and a 1080x1920 frame gives unspecified; a
                    // square 1080x1080 frame also gives unspecified, because the comparison is
                    // strict.
                    if (widthOfVideo > heightOfVideo){//video is landscape
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//change orientation to landscape
                    }else {//video is portrait
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//let the system choose the orientation
                    }
                } finally {
                    retriever.release();
                }
            } catch (Exception e) {
                // Any failure, such as an unreachable URL, is only logged and leaves the
                // orientation as it was.
                Log.e("MediaMetaDataRetriever", "screenOrientation: " + e.getMessage());
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Removes a fresh EmptyPlayerListener, whose callbacks all do nothing.
        this.activity.player.removeListener(new EmptyPlayerListener());
        // After release the field is set to null, so other code reading the activity's player must
        // handle null once an error has occurred.
        this.activity.player.release();
        this.activity.player = null;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }
}
