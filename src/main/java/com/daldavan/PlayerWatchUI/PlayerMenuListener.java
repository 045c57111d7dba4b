/*
 * Turns taps on the player's icon menu into actions on HollywoodExoCustomePlayerActivity, picking
 * each action only by the tapped position. It reads and writes the activity's public state
 * directly: the shared iconItems list and iconAdapter, the isMenuExpanded, isNightMode and isMuted
 * flags, the player, trackSelector and pipParamsBuilder. Position 0 grows the list from five to
 * eleven entries or shrinks it back, so positions 5 to 10 can only be tapped while the menu is
 * expanded, and the order of entries added there must match the position checks below. Quality and
 * audio selection open ExoPlayer track dialogs named by the two nested providers.
 */
package com.daldavan.PlayerWatchUI;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bullhead.equalizer.c_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.daldavan.ModelHollywood.IconModel;
import com.maxsa.hollywoodwebshow.R;

import controls.BrightnessDialogFragment;
import app.player.controls.VolumeDialogFragment;

public final class PlayerMenuListener implements IconAdapter.OnIconClickListener {

    public final HollywoodExoCustomePlayerActivity activity;

    public PlayerMenuListener(HollywoodExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {

        // Each position is tested with a separate if, but only one can match a given tap.
        if(position == 0){
            if(activity.isMenuExpanded){
                // Collapsing rebuilds the five base entries from scratch, which also resets the
                // Night label and drops the expanded entries.
                activity.iconItems.clear();
                activity.iconItems.add(new IconModel(R.drawable.ic_right_prime, ""));
                activity.iconItems.add(new IconModel(R.drawable.ic_night_mode_prime, "Night"));
                activity.iconItems.add(new IconModel(R.drawable.ic_pip_mode_prime, "Popup"));
                activity.iconItems.add(new IconModel(R.drawable.ic_equalizer_prime, "Equalizer"));
                activity.iconItems.add(new IconModel(R.drawable.ic_rotate_prime, "Rotate"));
                activity.iconAdapter.notifyDataSetChanged();
                activity.isMenuExpanded = false;
            }else {
                // The size check keeps repeated expands from appending a second copy; after it the
                // list holds 11 entries, and Mute lands at index 5 and Audio at 10, matching the
                // checks below.
                if(activity.iconItems.size() == 5){
                    activity.iconItems.add(new IconModel(R.drawable.ic_volume_off_prime, "Mute"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_volume_prime, "Volume"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_brightness_prime, "Brightness"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_speed_prime, "Speed"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_quality_prime, "Quality"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_music_select_prime, "Audio"));
                }
                // Only the toggle entry at index 0 is swapped to the left arrow, so the list shape
                // stays the same.
                activity.iconItems.set(position, new IconModel(R.drawable.ic_left_prime, ""));
                activity.iconAdapter.notifyDataSetChanged();
                activity.isMenuExpanded = true;
            }
        }

        if(position == 1){
            // The label names the mode the next tap will switch to.
            if(activity.isNightMode){
                activity.nightModeView.setVisibility(View.GONE);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_night_mode_prime, "Night"));
                activity.iconAdapter.notifyDataSetChanged();
                activity.isNightMode = false;
            }else{
                activity.nightModeView.setVisibility(View.VISIBLE);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_night_mode_prime, "Day"));
                activity.iconAdapter.notifyDataSetChanged();
                activity.isNightMode = true;
            }
        }

        if(position == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Picture-in-picture is always requested at a fixed 16:9 ratio, whatever the
                // video's real shape.
                Rational aspectRatio = new Rational(16, 9);
                activity.pipParamsBuilder.setAspectRatio(aspectRatio);
                activity.enterPictureInPictureMode(activity.pipParamsBuilder.build());
            } else {
                // Below Android O there is no picture-in-picture call, so the tap only logs.
                Log.wtf("not oreo", "yes");
            }
        }

        if(position == 3){
            if (activity.equalizerFrame.getVisibility() == View.GONE) {
                activity.equalizerFrame.setVisibility(View.VISIBLE);
            }

            // The player's audio session id is passed to the fragment through its arguments under
            // "audio_session_id".
            int finalAudioSessionId = activity.player.getAudioSessionId();

            int previousAccentColor = c_2.a1;
            c_2.a1 = Color.parseColor("#1A78F2");

            Bundle bundle = new Bundle();
            bundle.putInt("audio_session_id", finalAudioSessionId);

            c_2 equalizerFragment = new c_2();
            equalizerFragment.setArguments(bundle);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace swaps out any fragment already in eqFrame, so tapping again does not stack a
            // second copy.
            fragmentTransaction.replace(R.id.eqFrame, equalizerFragment);
            fragmentTransaction.commit();
            activity.iconAdapter.notifyDataSetChanged();
        }

        if(position == 4){
            // The request flips the current orientation; if it is neither portrait nor landscape,
            // no branch matches and nothing changes.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.iconAdapter.notifyDataSetChanged();
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.iconAdapter.notifyDataSetChanged();
            }
        }

        if(position == 5){
            // As with Night, the label names the action the next tap performs.
            if(activity.isMuted) {
                activity.player.setVolume(100.0f);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_volume_off_prime, "Mute"));
                activity.iconAdapter.notifyDataSetChanged();
                activity.isMuted = false;
            } else {
                activity.player.setVolume(0.0f);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_volume_prime, "unMute"));
                activity.iconAdapter.notifyDataSetChanged();
                activity.isMuted = true;
            }
        }

        if(position == 6){
            VolumeDialogFragment dialog = new VolumeDialogFragment();
            // Both the volume and brightness dialogs are shown under the same "dialog" tag.
            dialog.show(activity.getSupportFragmentManager(), "dialog");
            activity.iconAdapter.notifyDataSetChanged();
        }

        if(position == 7){
            BrightnessDialogFragment dialog = new BrightnessDialogFragment();
            dialog.show(activity.getSupportFragmentManager(), "dialog");
            activity.iconAdapter.notifyDataSetChanged();
        }

        if(position == 8){

            // setup the alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select Playback Speed");

            // add a list
            String[] speeds = {"0.5x", "1x Normal Speed", "1.25x", "1.5x", "2x"};
            // OK has no listener, so it only closes the dialog.
            builder.setPositiveButton("OK", null);
            // The speed is applied as soon as an item is tapped, not on OK; which is the index
            // into speeds, so tapping "1.25x" gives which 2 and a speed of 1.25f. The value and
            // its PlaybackParameters are also kept on the activity.
            DialogInterface.OnClickListener playback = (dialog, which) -> {
                switch (which) {
                    case 0:
                        activity.playbackSpeed = 0.5f;
                        activity.playbackParameters = new PlaybackParameters(activity.playbackSpeed);
                        activity.player.setPlaybackParameters(activity.playbackParameters);
                        break;
                    case 1:
                        activity.playbackSpeed = 1.0f;
                        activity.playbackParameters = new PlaybackParameters(activity.playbackSpeed);
                        activity.player.setPlaybackParameters(activity.playbackParameters);
                        break;
                    case 2:
                        activity.playbackSpeed = 1.25f;
                        activity.playbackParameters = new PlaybackParameters(activity.playbackSpeed);
                        activity.player.setPlaybackParameters(activity.playbackParameters);
                        break;
                    case 3:
                        activity.playbackSpeed = 1.5f;
                        activity.playbackParameters = new PlaybackParameters(activity.playbackSpeed);
                        activity.player.setPlaybackParameters(activity.playbackParameters);
                        break;
                    case 4:
                        activity.playbackSpeed = 2.0f;
                        activity.playbackParameters = new PlaybackParameters(activity.playbackSpeed);
                        activity.player.setPlaybackParameters(activity.playbackParameters);
                        break;
                }
            };

            // single-choice list with no item checked
            builder.setSingleChoiceItems(speeds, -1, playback);
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        if(position == 9){

            // The mapped info is null until the track selector has mapped the current media, for
            // example before it has been prepared.
            final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();

            if (mappedTrackInfo == null) {
                Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
            } else {
                int rendererIndex = -1;
                // The loop does not stop at the first match, so when more than one renderer
                // qualifies the last one wins.
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    // 2 is ExoPlayer's video track type; renderers with no track groups are
                    // skipped because there would be nothing to choose.
                    boolean isVideoRenderer =
                            mappedTrackInfo.getTrackGroups(i).length != 0
                                    && 2 == mappedTrackInfo.getRendererType(i);
                    if (isVideoRenderer) {
                        rendererIndex = i;
                    }
                }

                if (rendererIndex == -1) {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    // The builder is given the renderer's track type rather than its index, and
                    // the player, so that it applies the choice itself.
                    final TrackSelectionDialogBuilder helper = new TrackSelectionDialogBuilder(activity, "Select Quality",
                            activity.player, mappedTrackInfo.getRendererType(rendererIndex));
                    helper.setTrackNameProvider(new QualityNameProvider());
                    Dialog dialog = helper.build();

                    dialog.show();
                }
            }
        }

        if(position == 10){

            final MappingTrackSelector.MappedTrackInfo mappedTrackInfo = activity.trackSelector.getCurrentMappedTrackInfo();

            if (mappedTrackInfo == null) {
                Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
            } else {
                int rendererIndex = -1;
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    // 1 is ExoPlayer's audio track type; otherwise this search works the same as
                    // the one for quality.
                    boolean isAudioRenderer =
                            mappedTrackInfo.getTrackGroups(i).length != 0
                                    && 1 == mappedTrackInfo.getRendererType(i);
                    if (isAudioRenderer) {
                        rendererIndex = i;
                    }
                }

                if (rendererIndex == -1) {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    final TrackSelectionDialogBuilder helper = new TrackSelectionDialogBuilder(activity, "Select Audio",
                            activity.player, mappedTrackInfo.getRendererType(rendererIndex));
                    helper.setTrackNameProvider(new AudioNameProvider());
                    Dialog dialog = helper.build();

                    dialog.show();
                }
            }
        }
    }

    /** Names a video track by its height, such as "720p". */
    public static final class QualityNameProvider implements TrackNameProvider {
        @Override
        public String getTrackName(Format format) {
            // Format.NO_VALUE marks an unknown height, shown as "Auto"; a height of 720 is shown
            // as "720p".
            return format.height == Format.NO_VALUE ? "Auto" : format.height + "p";
        }
    }

    /** Names an audio track by its label or language. */
    public static final class AudioNameProvider implements TrackNameProvider {
        @Override
        public String getTrackName(Format format) {
            // The label comes first, then the language code, then "Default" when both are null.
            return format.label != null ? format.label : format.language != null ? format.language : "Default";
        }
    }
}
