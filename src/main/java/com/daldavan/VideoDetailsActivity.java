/*
 * Shows the movie passed in the launching Intent, with its name and poster, and starts the player
 * with its video URL and title when Play is tapped. If the device has developer options on, a
 * dialog asks to turn them off, and its button goes through VideoDevSettingsListener.
 */
package com.daldavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldavan.ModelHollywood.CountryDataModel;
import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;
import com.maxsa.hollywoodwebshow.R;

import base.BaseActivity;
import dialog.VideoDevSettingsListener;

/**
 * One movie's details: extra "data" is the movie and "position" its place in its list. Play opens
 * the player with the movie's video.
 */
public class VideoDetailsActivity extends BaseActivity {
    public Activity activity;
    public CountryDataModel movie;
    public int position;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        activity = this;
        // The "data" extra is required, because the lines below read the movie's name without a
        // null check.
        movie = (CountryDataModel) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.tvName)).setText(movie.getName());
        // The portrait image is preferred; image loads only when pot_image is null, and the
        // placeholder shows until the load is done.
        Glide.with(getApplicationContext()).load(movie.getPot_image() != null ? movie.getPot_image() : movie.getImage())
                .placeholder(R.drawable.ic_vertical_place_holder).into((ImageView) findViewById(R.id.ivPoster));
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        findViewById(R.id.btnPlay).setOnClickListener(v -> startActivity(
                new Intent(activity, HollywoodExoCustomePlayerActivity.class)
                        .putExtra("url", movie.getVideo()).putExtra("video_title", movie.getName())));
        // With the device's developer options on, the dialog's button opens their settings.
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
            // The positive button's listener gets this screen, and BrowseTest expects a tap on it
            // to start the development settings action.
            new AlertDialog.Builder(this).setMessage("Please turn off developer options")
                    .setPositiveButton("Settings", new VideoDevSettingsListener(this)).show();
        }
    }
}
