/*
 * Implements the player listener interface with bodies that do nothing, covering both the
 * one-argument and the three-argument position discontinuity callbacks.
 */
package app.player.controls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

/**
 * Every callback is empty. It can be given to the player wherever a listener is required but no
 * reaction is wanted.
 */
public final class NoOpPlayerListener implements Player.Listener {

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    /**
     * The int argument is the suppression reason the player reports, whatever the parameter name
     * says.
     */
    @Override
    public void onPlaybackSuppressionReasonChanged(int position) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * The int argument is the discontinuity reason.
     */
    @Override
    public void onPositionDiscontinuity(int state) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    /**
     * This parameter receives media metadata, despite its name.
     */
    @Override
    public void onMediaMetadataChanged(MediaMetadata playbackParameters) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
    }

    /**
     * This parameter receives the new playback parameters, not an error.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters error) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * This parameter receives the media item being transitioned to.
     */
    @Override
    public void onMediaItemTransition(MediaItem mediaMetadata, int reason) {
    }

    /**
     * This parameter receives the currently available player commands.
     */
    @Override
    public void onAvailableCommandsChanged(Player.Commands events) {
    }
}
