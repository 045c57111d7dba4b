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

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;
import androidx.fragment.app.b0_2;

import com.bullhead.equalizer.c_2;
import com.google.android.exoplayer2.ui.e_2;
import com.daldavan.ModelHollywood.IconModel;
import com.maxsa.hollywoodwebshow.R;

import p6.g_2;

import s4.n1_2;

import controls.BrightnessDialogFragment;
import app.player.controls.VolumeDialogFragment;

import x3.d_2;

/**
 * Handles taps on the player's icon menu. Each position has its own if, and the list is edited in
 * place, so positions 5 to 10 exist only after position 0 has expanded the menu.
 */
public final class PlayerMenuListener implements IconAdapter.OnIconClickListener {

    public final HollywoodExoCustomePlayerActivity activity;

    public PlayerMenuListener(HollywoodExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {

        // Position 0 switches the menu between the 5-item short form and the 11-item long form.
        if(position == 0){
            if(activity.isPrepared){
                // Collapsing rebuilds the short list from scratch. This drops any labels changed
                // by the Night or Mute toggles.
                activity.iconItems.clear();
                activity.iconItems.add(new IconModel(R.drawable.ic_right_prime, ""));
                activity.iconItems.add(new IconModel(R.drawable.ic_night_mode_prime, "Night"));
                activity.iconItems.add(new IconModel(R.drawable.ic_pip_mode_prime, "Popup"));
                activity.iconItems.add(new IconModel(R.drawable.ic_equalizer_prime, "Equalizer"));
                activity.iconItems.add(new IconModel(R.drawable.ic_rotate_prime, "Rotate"));
                activity.iconAdapter.d();
                activity.isPrepared = false;
            }else {
                // The six extra items are added only when exactly 5 are present, so expanding
                // again never duplicates them. Their order fixes the positions 5 to 10 handled
                // below.
                if(activity.iconItems.size() == 5){
                    activity.iconItems.add(new IconModel(R.drawable.ic_volume_off_prime, "Mute"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_volume_prime, "Volume"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_brightness_prime, "Brightness"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_speed_prime, "Speed"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_quality_prime, "Quality"));
                    activity.iconItems.add(new IconModel(R.drawable.ic_music_select_prime, "Audio"));
                }
                // Only the first item changes here: the right arrow becomes a left arrow, and the
                // other 10 items keep their places.
                activity.iconItems.set(position, new IconModel(R.drawable.ic_left_prime, ""));
                activity.iconAdapter.d();
                activity.isPrepared = true;
            }
        }

        if(position == 1){
            // isFullscreen tracks the night overlay here. The label names the mode the next tap
            // will switch to.
            if(activity.isFullscreen){
                activity.nightModeView.setVisibility(View.GONE);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_night_mode_prime, "Night"));
                activity.iconAdapter.d();
                activity.isFullscreen = false;
            }else{
                activity.nightModeView.setVisibility(View.VISIBLE);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_night_mode_prime, "Day"));
                activity.iconAdapter.d();
                activity.isFullscreen = true;
            }
        }

        if(position == 2) {
            // PictureInPictureParams and this enterPictureInPictureMode overload need API 26. On
            // older devices the tap only writes a log entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The popup window is always 16:9, whatever the shape of the video.
                Rational aspectRatio = new Rational(16, 9);
                activity.pipParamsBuilder.setAspectRatio(aspectRatio);
                activity.enterPictureInPictureMode(activity.pipParamsBuilder.build());
            } else {
                Log.wtf("not oreo", "yes");
            }
        }

        if(position == 3){
            // The frame is made visible before the equalizer fragment is placed into R.id.eqFrame.
            if (activity.equalizerFrame.getVisibility() == View.GONE) {
                activity.equalizerFrame.setVisibility(View.VISIBLE);
            }

            int finalAudioSessionId = activity.player.C;

            int previousAccentColor = c_2.a1;
            c_2.a1 = Color.parseColor("#1A78F2");

            Bundle bundle = new Bundle();
            bundle.putInt("audio_session_id", finalAudioSessionId);

            c_2 equalizerFragment = new c_2();
            equalizerFragment.g0(bundle);

            b0_2 fragmentManager = activity.z();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
            fragmentTransaction.g(R.id.eqFrame, equalizerFragment, null, 2);
            fragmentTransaction.d();
            activity.iconAdapter.d();
        }

        if(position == 4){
            // Only portrait and landscape are swapped. Any other reported orientation leaves the
            // requested orientation as it is.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.iconAdapter.d();
            } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.iconAdapter.d();
            }
        }

        if(position == 5){
            // isPaused tracks mute state here, not playback. As with Night, the label names the
            // action the next tap performs.
            if(activity.isPaused) {
                activity.player.b0(100.0f);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_volume_off_prime, "Mute"));
                activity.iconAdapter.d();
                activity.isPaused = false;
            } else {
                activity.player.b0(0.0f);
                activity.iconItems.set(position, new IconModel(R.drawable.ic_volume_prime, "unMute"));
                activity.iconAdapter.d();
                activity.isPaused = true;
            }
        }

        if(position == 6){
            VolumeDialogFragment dialog = new VolumeDialogFragment();
            dialog.r0(activity.z(), "dialog");
            activity.iconAdapter.d();
        }

        if(position == 7){
            BrightnessDialogFragment dialog = new BrightnessDialogFragment();
            dialog.r0(activity.z(), "dialog");
            activity.iconAdapter.d();
        }

        if(position == 8){

            // setup the alert builder
            b_2.a_2 builder = new b_2.a_2(activity);
            builder.setTitle("Select Playback Speed");

            // add a list
            String[] speeds = {"0.5x", "1x Normal Speed", "1.25x", "1.5x", "2x"};
            builder.a("OK", null);
            // Each choice stores the speed on the activity and builds new parameters from it. An
            // index outside 0 to 4 changes nothing.
            DialogInterface.OnClickListener playback = (dialog, which) -> {
                switch (which) {
                    case 0:
                        activity.playbackSpeed = 0.5f;
                        activity.playbackParameters = new n1_2(activity.playbackSpeed);
                        activity.player.Y(activity.playbackParameters);
                        break;
                    case 1:
                        activity.playbackSpeed = 1.0f;
                        activity.playbackParameters = new n1_2(activity.playbackSpeed);
                        activity.player.Y(activity.playbackParameters);
                        break;
                    case 2:
                        activity.playbackSpeed = 1.25f;
                        activity.playbackParameters = new n1_2(activity.playbackSpeed);
                        activity.player.Y(activity.playbackParameters);
                        break;
                    case 3:
                        activity.playbackSpeed = 1.5f;
                        activity.playbackParameters = new n1_2(activity.playbackSpeed);
                        activity.player.Y(activity.playbackParameters);
                        break;
                    case 4:
                        activity.playbackSpeed = 2.0f;
                        activity.playbackParameters = new n1_2(activity.playbackSpeed);
                        activity.player.Y(activity.playbackParameters);
                        break;
                }
            };

            // single-choice list with no item checked
            AlertController.b_2 params = builder.a;
            params.m = speeds;
            params.o = playback;
            params.r = -1;
            params.q = true;
            b_2 dialog = builder.create();
            dialog.show();
        }

        // Positions 9 and 10 differ only in the renderer type they match (2 here, 1 for audio) and
        // in the dialog title.
        if(position == 9){

            final g_2.a_2 mappedTrackInfo = activity.trackSelector.c;

            // Without track info there is nothing to choose from, so only a toast is shown.
            if (mappedTrackInfo == null) {
                Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
            } else {
                int rendererIndex = -1;
                // The loop has no break, so when several renderers match, the last one is used. -1
                // means no renderer matched.
                for (int i = 0; i < mappedTrackInfo.a; i++) {
                    boolean isVideoRenderer =
                            mappedTrackInfo.c[i].s != 0
                                    && 2 == mappedTrackInfo.b[i];
                    if (isVideoRenderer) {
                        rendererIndex = i;
                    }
                }

                if (rendererIndex == -1) {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    final e_2 helper = new e_2(activity, "Select Quality", activity.trackSelector, rendererIndex);
                    helper.f = new z3.m_2();
                    Dialog dialog = helper.a();

                    dialog.show();
                }
            }
        }

        if(position == 10){

            final g_2.a_2 mappedTrackInfo = activity.trackSelector.c;

            if (mappedTrackInfo == null) {
                Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
            } else {
                int rendererIndex = -1;
                // Same search as for quality, but matching type 1. The last match wins, and -1
                // leads to the Not Found toast.
                for (int i = 0; i < mappedTrackInfo.a; i++) {
                    boolean isAudioRenderer =
                            mappedTrackInfo.c[i].s != 0
                                    && 1 == mappedTrackInfo.b[i];
                    if (isAudioRenderer) {
                        rendererIndex = i;
                    }
                }

                if (rendererIndex == -1) {
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    final e_2 helper = new e_2(activity, "Select Audio", activity.trackSelector, rendererIndex);
                    helper.f = new d_2();
                    Dialog dialog = helper.a();

                    dialog.show();
                }
            }
        }
    }
}
