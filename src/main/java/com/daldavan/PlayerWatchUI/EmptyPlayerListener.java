/*
 * Supplies a Player.Listener whose overridden callbacks all return at once: none reads its
 * arguments, calls back into the player or stores anything, so instances carry no state and any
 * two behave the same.
 */
package com.daldavan.PlayerWatchUI;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

/**
 * Implements every Player.Listener callback with an empty body, including the error callback. The
 * player screen passes it to removeListener during onDestroy, just before release.
 */
public final class EmptyPlayerListener implements Player.Listener {
    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem item, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata data) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    /**
     * The combined play-when-ready and state callback is empty, as are the separate
     * onPlayWhenReadyChanged and onPlaybackStateChanged, so no state change reaches any code
     * through this listener.
     */
    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    /**
     * This is the single-argument position-discontinuity callback; the three-argument overload
     * below also ignores the old and new positions and the reason.
     */
    @Override
    public final void onPositionDiscontinuity(int i) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldInfo, Player.PositionInfo newInfo, int i) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    /**
     * Playback errors delivered here are dropped: nothing is logged, retried or shown.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
    }
}
