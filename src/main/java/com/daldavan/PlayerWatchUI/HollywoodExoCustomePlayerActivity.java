/*
 * Plays one HLS stream full screen, taking its title and URL from the launching Intent's
 * "video_title" and "url" extras. onCreate builds an ExoPlayer whose track selector caps video at
 * SD, gives it an HLS source over HTTP and starts playback. It then wires the back, lock and
 * scaling buttons, a horizontal icon menu and the player view's touch handler. TouchHandler turns
 * vertical swipes on the left half into system brightness and on the right half into music-stream
 * volume, each relative to the level read at touch-down, and passes every event to the pinch
 * detector that scales zoomLayout. The public fields are state shared by the inner classes and by
 * the PlayerEventListener, IconAdapter and PlayerMenuListener objects, each of which is given this
 * activity.
 */
package com.daldavan.PlayerWatchUI;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.controls.PlayerEventListener;
import app.player.controls.PlayerGestureListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.daldavan.ModelHollywood.IconModel;
import com.maxsa.hollywoodwebshow.R;

import java.util.ArrayList;

@SuppressLint({"ClickableViewAccessibility", "SourceLockedOrientationActivity"})
public class HollywoodExoCustomePlayerActivity extends AppCompatActivity implements View.OnClickListener {
    public PlayerView playerView;
    public ExoPlayer player;
    public TextView titleText, volumeText, brightnessText, zoomPercentage;
    public LinearLayout volumeProgressContainer, brightnessProgressContainer;
    public LinearLayout volumeTextContainer, brightnessTextContainer;
    public ImageView backButton, lockButton, unlockButton, scalingButton, volumeIcon, brightnessIcon;
    // The swipe flags are chosen at each ACTION_DOWN. permissionPromptShown limits the
    // write-settings prompt to one per activity instance. isInPipMode is written only in
    // onPictureInPictureModeChanged and read in onStop.
    public boolean isMenuExpanded = false, isNightMode = false, isMuted = false, isControllerHidden = false,
            isVolumeSwipe, isBrightnessSwipe, isDoubleTapPaused = false, permissionPromptShown = false, isInPipMode;
    // onCreate overwrites this with the "url" extra, which is null when the extra is absent.
    public String videoUrl = "", videoTitle;
    public RelativeLayout rootLayout, zoomLayout, zoomContainer, doubleTapOverlay;
    public ScaleGestureDetector scaleDetector;
    public RecyclerView iconRecycler;
    public IconAdapter iconAdapter;
    public ArrayList<IconModel> iconItems = new ArrayList<>();
    public AudioManager audioManager;
    // screenWidth and screenHeight are set only in onCreate. savedVolume and savedBrightness are
    // read from the system when a touch starts.
    public int savedVolume, savedBrightness, screenWidth, screenHeight;
    public ProgressBar volumeProgress, brightnessProgress;
    // zoomScale persists across pinches and stays within 0.5..6.0; touchStartX and touchStartY
    // hold the ACTION_DOWN point.
    public float zoomScale = 1.0f, touchStartX, touchStartY;
    // Recomputed on every ACTION_MOVE as the distance from the start point, rounded up with
    // Math.ceil, so -0.4 px becomes 0 and 0.4 px becomes 1.
    public long deltaX, deltaY;
    public ContentResolver contentResolver;
    public DefaultTrackSelector trackSelector;
    // Created in onCreate only on API 26 and later, and stays null below that.
    public PictureInPictureParams.Builder pipParamsBuilder;
    public FrameLayout equalizerFrame;
    public enum LockState { LOCK, FULLSCREEN }
    public Window window;
    public View nightModeView;

    public PlaybackParameters playbackParameters;
    public float playbackSpeed;

    // Scaling modes cycle: full screen -> zoom -> fit -> full screen
    public View.OnClickListener fullScreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // FILL stretches the video to both view dimensions regardless of its aspect ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // The scaling mode is the same in all three steps; only the view's resize mode
            // changes.
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scalingButton.setImageResource(R.drawable.fullscreen_prime);
            Toast.makeText(HollywoodExoCustomePlayerActivity.this, "Full Screen", Toast.LENGTH_SHORT).show();
            // The current mode is tracked only by which listener is attached: each click applies
            // one mode and hands the button to the next listener.
            scalingButton.setOnClickListener(zoomListener);
        }
    };

    public View.OnClickListener zoomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ZOOM keeps the aspect ratio and fills the view, cropping whatever overflows.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scalingButton.setImageResource(R.drawable.zoom_prime);
            Toast.makeText(HollywoodExoCustomePlayerActivity.this, "Zoom", Toast.LENGTH_SHORT).show();
            scalingButton.setOnClickListener(fitListener);
        }
    };

    public View.OnClickListener fitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // FIT keeps the aspect ratio and shows the whole frame, leaving bars where the shapes
            // differ.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            scalingButton.setImageResource(R.drawable.fit_prime);
            Toast.makeText(HollywoodExoCustomePlayerActivity.this, "Fit", Toast.LENGTH_SHORT).show();
            scalingButton.setOnClickListener(fullScreenListener);
        }
    };

    @SuppressLint("SwitchIntDef")
    @Override
    public void onClick(View v) {
        // Only the back, lock and unlock views get this listener in onCreate, so any other id
        // falls through the switch with no effect.
        switch (v.getId()) {
            // The lock and unlock views toggle each other: tapping lock shows the controls root
            // layout and hides itself, while tapping unlock hides the root layout and shows lock
            // in its place.
            case R.id.lock:
                LockState lockState = LockState.FULLSCREEN;
                rootLayout.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "unLocked", Toast.LENGTH_SHORT).show();
                break;
            case R.id.unlock:
                lockState = LockState.LOCK;
                rootLayout.setVisibility(View.INVISIBLE);
                lockButton.setVisibility(View.VISIBLE);
                Toast.makeText(this, "Locked", Toast.LENGTH_SHORT).show();
                break;
            case R.id.video_back:
                if (player != null) {
                    // Releases the player before finishing, so decoding and loading stop before
                    // the activity goes.
                    player.release();

                }
                HollywoodExoCustomePlayerActivity.this.finish();
                break;
        }
    }
    //===========================<OnCreates>=========================================

    @SuppressLint({"ClickableViewAccessibility", "ObsoleteSdkInt"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_exo_player);
        // Hides the navigation bar; with IMMERSIVE_STICKY, a swipe shows it only briefly before it
        // hides again.
        getWindow().getDecorView().
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

// bind views
        playerView = findViewById(R.id.exoplayer_view);
        // Either extra may be missing, and then it reads as null.
        videoTitle = getIntent().getStringExtra("video_title");
        videoUrl = getIntent().getStringExtra("url");
        TextView time = findViewById(R.id.exo_duration);
        titleText = findViewById(R.id.video_title);
        backButton = findViewById(R.id.video_back);
        lockButton = findViewById(R.id.lock);
        unlockButton = findViewById(R.id.unlock);
        scalingButton = findViewById(R.id.scaling);
        rootLayout = findViewById(R.id.root_layout);
        nightModeView = findViewById(R.id.night_mode);
        iconRecycler = findViewById(R.id.recyclerview_icon);
        equalizerFrame = findViewById(R.id.eqFrame);
        volumeText = findViewById(R.id.vol_text);
        brightnessText = findViewById(R.id.brt_text);
        volumeProgress = findViewById(R.id.vol_progress);
        brightnessProgress = findViewById(R.id.brt_progress);
        volumeProgressContainer = findViewById(R.id.vol_progress_container);
        brightnessProgressContainer = findViewById(R.id.brt_progress_container);
        volumeTextContainer = findViewById(R.id.vol_text_container);
        brightnessTextContainer = findViewById(R.id.brt_text_container);
        volumeIcon = findViewById(R.id.vol_icon);
        brightnessIcon = findViewById(R.id.brt_icon);
        zoomLayout = findViewById(R.id.zoom_layout);
        zoomPercentage = findViewById(R.id.zoom_percentage);
        zoomContainer = findViewById(R.id.zoom_container);
        doubleTapOverlay = findViewById(R.id.double_tap_play_pause);
        // This detector gets no events of its own: TouchHandler.onTouch feeds it each touch on the
        // player view.
        scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());

// set video title in toolbar and back button
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        titleText.setText(videoTitle);
        backButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        // PictureInPictureParams exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            pipParamsBuilder = new PictureInPictureParams.Builder();
        }
// Start with the full screen scaling mode
        scalingButton.setOnClickListener(fullScreenListener);
// Create a TrackSelector instance

        trackSelector = new DefaultTrackSelector(this);
        // Cap the video size at 1279x719 and allow mixed MIME type adaptation; keep the other
        // current parameters
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setMaxVideoSizeSd().setAllowVideoMixedMimeTypeAdaptiveness(true));
// Create the player
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

// Create a media item for the video url
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(videoUrl == null ? null : Uri.parse(videoUrl)).build();

// Create a HlsMediaSource instance
        String versionName;
        try {
            // Reads this app's own version name for the user agent, falling back to "?" if the
            // package lookup fails.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // User agent in the form "app-name/<version> (Linux;Android <release>) ExoPlayerLib/2.14.1"
        String userAgent = "app-name/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + "ExoPlayerLib/2.14.1";
        // Every HTTP request the HLS source makes, for playlists and segments, goes through this
        // factory and so carries this user agent.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
        // The URL is always loaded as HLS, whatever its form; when the URL is null, the media item
        // above was built with no URI rather than passing null to Uri.parse.
        HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mediaItem);
        // Binds the view to the player built with the SD-capped track selector; keep-screen-on
        // stops the display from sleeping while the view is shown.
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);

        player.setPlaybackParameters(playbackParameters);
        // The source must be set before prepare so that prepare has something to load.
        player.setMediaSource(hlsMediaSource);
        player.prepare();
        // seek to the default position of the current window (time unset)
        player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
        // PlayerEventListener receives this activity, so it can reach the public fields above.
        player.addListener(new PlayerEventListener(this));
        // Playback starts as soon as enough has buffered; onResume sets the same flag again.
        player.setPlayWhenReady(true);

// Get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // This is the pixel size of the default display at creation. TouchHandler halves the width
        // to split brightness from volume and doubles the height to scale volume.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

// register a touch listener for the player view
        playerView.setOnTouchListener(new TouchHandler());
        // add custom icons to the icons list
           iconItems.add(new IconModel(R.drawable.ic_right_prime, ""));
           // Together with the unlabelled first entry, these make five menu items, and their order
           // is the adapter's position order.
           iconItems.add(new IconModel(R.drawable.ic_night_mode_prime, "Night"));
         iconItems.add(new IconModel(R.drawable.ic_pip_mode_prime, "Popup"));
         iconItems.add(new IconModel(R.drawable.ic_equalizer_prime, "Equalizer"));
         iconItems.add(new IconModel(R.drawable.ic_rotate_prime, "Rotate"));

// set the adapter to the recycler view
        iconAdapter = new IconAdapter(iconItems, this);
        // reverseLayout is true, so the row is laid out from the end: in a left-to-right layout
        // the first entry sits at the right edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(HollywoodExoCustomePlayerActivity.this, RecyclerView.HORIZONTAL, true);
        iconRecycler.setLayoutManager(layoutManager);
        iconRecycler.setAdapter(iconAdapter);
        // The adapter's listener field is set after the adapter is attached to the list; the
        // PlayerMenuListener given to it holds this activity.
        iconAdapter.notifyDataSetChanged();
        // set the listener to the adapter
        iconAdapter.listener = new PlayerMenuListener(this);

    }
    //===========================<//OnCreates>=========================================

    /** The player view's touch handling: swipes for brightness and volume, pinch zoom, taps. */
    public final class TouchHandler extends PlayerGestureListener {
        public final HollywoodExoCustomePlayerActivity activity = HollywoodExoCustomePlayerActivity.this;

        public TouchHandler() {
            super(HollywoodExoCustomePlayerActivity.this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // getAction is not masked, so a second finger's pointer down and up carry index bits
            // and match no case; those events reach only the scale detector and the base class.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
playerView.showController();
                    // The view is split at the integer half width. With a 1080-px screen, x 300
                    // picks brightness and x 700 picks volume, while x exactly 540 matches neither
                    // branch, so both flags keep their values from the previous touch.
                    if (event.getX() < screenWidth / 2) {
                        isBrightnessSwipe = true;
                        isVolumeSwipe = false;
                    } else if (event.getX() > screenWidth / 2) {
                        isBrightnessSwipe = false;
                        isVolumeSwipe = true;
                    }
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    // The levels the swipe starts from; each MOVE offsets these, not the last result.
                    savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is measured from the start point and applied to the level
                    // read at that point.
                    deltaX = ((long) Math.ceil(event.getX() - touchStartX));
                    deltaY = ((long) Math.ceil(event.getY() - touchStartY));
                    // This is a vertical dead zone: until the finger has moved more than 100 px up
                    // or down from the start, nothing changes.
                    if (Math.abs(deltaY) <= 100) {
                        break;
                    }

                    // Only a mostly vertical drag adjusts a level; a drag with |deltaX| >=
                    // |deltaY| is ignored.
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {

                        // Below API 23 the whole block is skipped, so swipes there change neither
                        // brightness nor volume.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // This one write-settings check encloses both branches, so the volume
                            // swipe also needs the grant.
                            if (Settings.System.canWrite(getApplicationContext())) {
                                if (isBrightnessSwipe) {
                                    contentResolver = getContentResolver();
                                    window = getWindow();
                                    // Forces manual brightness mode so the system uses the level
                                    // written below instead of the automatic one.
                                    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                                    // The level moves one step per 100 px from the start. From
                                    // 200, dragging up 300 px (deltaY -300) gives 203 and dragging
                                    // down 500 px gives 195; the result is then clamped to 1..250.
                                    int brightness = (int) (savedBrightness - (deltaY * .01));
                                    if (brightness > 250) {
                                        brightness = 250;
                                    }
                                    else if (brightness < 1) {
                                        brightness = 1;
                                    }
                                    // This is the percent of the 250 ceiling, rounded up: 125
                                    // gives 50, 250 gives 100 and 1 gives 1.
                                    double brightnessPercentage = Math.ceil(brightness / 250.0 * 100.0);

                                    // Show the brightness progress container and percentage container
                                    brightnessProgressContainer.setVisibility(View.VISIBLE);
                                    brightnessTextContainer.setVisibility(View.VISIBLE);

                                    // Set the brightness progress bar value
                                    brightnessProgress.setProgress((int) brightnessPercentage);

                                    // The icon bands are: below 30 low, 30 to under 80 moderate,
                                    // and 80 and up full.
                                    if (brightnessPercentage < 30) {
                                        brightnessIcon.setImageResource(R.drawable.ic_brightness_low_prime);
                                    }
                                    else if (brightnessPercentage >= 30 && brightnessPercentage < 80) {
                                        brightnessIcon.setImageResource(R.drawable.ic_brightness_moderate_prime);

                                    }
                                    else if (brightnessPercentage >= 80) {
                                        brightnessIcon.setImageResource(R.drawable.ic_brightness_prime);

                                    }
                                    // Show the brightness percentage text
                                    brightnessText.setText(" " + (int)brightnessPercentage + "%");

                                    // Set the brightness value
                                    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                                    // screenBrightness takes 0..1. A level of 200 gives
                                    // about 0.78.
                                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                                    layoutParams.screenBrightness = brightness / 255.0f;
                                    // setAttributes applies the changed brightness to this window,
                                    // alongside the system value written above.
                                    window.setAttributes(layoutParams);

                                } else if (isVolumeSwipe) {
                                    // Show the volume percentage container
                                    volumeTextContainer.setVisibility(View.VISIBLE);
                                    // The full volume range spans twice the screen height. With
                                    // max 15 and height 2000, moving 800 px up adds
                                    // (int)(15/3999.99*800) = 3 steps to the volume read at
                                    // touch-down; the cast truncates toward zero.
                                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                    int volume = savedVolume - (int) (maxVolume / (screenHeight * 2 - .01) * deltaY);
                                    if (volume > maxVolume) {
                                        // The result is clamped to 0..max, and any value below 1
                                        // becomes 0.
                                        volume = maxVolume;
                                    }
                                    else if (volume < 1) {
                                        volume = 0;
                                    }
                                    // No FLAG_SHOW_UI is passed, so the system volume panel stays
                                    // hidden and only this screen's text and bar show the level.
                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                    // Rounded up, so a volume of 7 out of 15 shows 47%.
                                    double volumePercentage = Math.ceil(volume / (double) maxVolume * 100.0);

                                    // Show the volume percentage text and ic_volume icon
                                    volumeText.setText(" " + (int) volumePercentage + "%");
                                    // At 0 the text reads Off instead of a percentage.
                                    if (volumePercentage < 1) {
                                        volumeIcon.setImageResource(R.drawable.ic_volume_off_prime);
                                        volumeText.setVisibility(View.VISIBLE);
                                        volumeText.setText("" + "Off");
                                    }
                                    else if (volumePercentage >= 1) {
                                        volumeIcon.setImageResource(R.drawable.ic_volume_prime);
                                        volumeText.setVisibility(View.VISIBLE);
                                    }
                                    // Set the volume progress bar value
                                    volumeProgressContainer.setVisibility(View.VISIBLE);
                                    volumeProgress.setProgress((int) volumePercentage);

                                }
                            } else if (!permissionPromptShown) {
                                // The flag is set before launching so the prompt opens once per
                                // activity instance, even if the user denies it.
                                permissionPromptShown = true;
                                Toast.makeText(getApplicationContext(), "Allow write settings for swipe controls", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // Request code 111 is matched in onActivityResult.
                                startActivityForResult(intent, 111);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting the finger hides all four swipe indicators; the zoom indicator is
                    // hidden by onScaleEnd instead.
                    volumeProgressContainer.setVisibility(View.GONE);
                    brightnessProgressContainer.setVisibility(View.GONE);
                    volumeTextContainer.setVisibility(View.GONE);
                    brightnessTextContainer.setVisibility(View.GONE);


                    break;
            }
            // Every event, whatever the switch did, goes to the pinch detector and then to the
            // base gesture listener, whose return value is passed on.
            scaleDetector.onTouchEvent(event);
            return super.onTouch(v, event);
        }
    }


    //===========================<Zoom>=========================================
    public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // Scale factors multiply across the gesture: 1.0 then a factor of 1.2 gives 1.2, and
            // the clamp keeps the result within 0.5..6.0.
            zoomScale *= detector.getScaleFactor();
            zoomScale = Math.max(0.5f, Math.min(zoomScale, 6.0f));
            // Only zoomLayout is scaled; the player view's resize mode is left as the scaling
            // button set it.
            zoomLayout.setScaleX(zoomScale);
            zoomLayout.setScaleY(zoomScale);

            // Truncated to a whole percent, so 1.234 shows 123%.
            int zoomPercentValue = (int) (zoomScale * 100);
            zoomPercentage.setText(" " + zoomPercentValue + "%");
            zoomContainer.setVisibility(View.VISIBLE);
            // The swipe indicators are hidden because the same touches also reach the swipe code
            // in TouchHandler.
            brightnessTextContainer.setVisibility(View.GONE);
            volumeTextContainer.setVisibility(View.GONE);
            brightnessProgressContainer.setVisibility(View.GONE);
            volumeProgressContainer.setVisibility(View.GONE);

            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            zoomContainer.setVisibility(View.GONE);
            super.onScaleEnd(detector);
        }

    }

    @Override
    public final void onBackPressed() {
        // This is the fragment shown in the equalizer frame, if any.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        // When the equalizer frame is gone, back leaves the screen normally.
        if (equalizerFrame.getVisibility() == View.GONE) {

                super.onBackPressed();
            }
        else {
            // A visible equalizer fragment is closed by hiding its frame, keeping the activity;
            // the next back press then takes the first branch.
            if (frag.isVisible() && (equalizerFrame.getVisibility() == View.VISIBLE)) {
                equalizerFrame.setVisibility(View.GONE);
            } else {
                if (player != null) {
                    // In this branch the player is released before leaving.
                    player.release();

                }
                super.onBackPressed();
            }
        }
    }
//=========================<onActivityResult>==========================================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used. The permission is checked again directly and only a denial
        // is reported; permissionPromptShown stays true, so the prompt does not reopen in this
        // instance.
        if (requestCode == 111) {

            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Not Granted", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

//=========================<//onActivityResult>==========================================

    //===========================<Lifecycle>=========================================

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // An exception here is printed, not propagated out of onDestroy. The empty listener is
        // passed to removeListener before release.
        try {
        if (player != null) {
            player.removeListener(new EmptyPlayerListener());
            player.release();
        }
       } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The pair setPlayWhenReady(false) and getPlaybackState() always runs first.
        // setPlayWhenReady(true) follows only when the pause comes from entering picture-in-picture.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
            try {
                // isInPictureInPictureMode exists from API 24 on. Below that, only the first
                // setPlayWhenReady(false) and getPlaybackState() apply.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInPictureInPictureMode()) {
                        // Playback continues in the picture-in-picture window.
                        player.setPlayWhenReady(true);

                    } else {
                        player.setPlayWhenReady(false);
                        player.getPlaybackState();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping while the last recorded state is picture-in-picture releases the player and
        // ends the activity; a stop outside picture-in-picture keeps the player for onResume.
        if (player != null && isInPipMode ) {
            player.release();
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (player != null) {
            // Restarts playback on every resume, including the first one right after onCreate.
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Below API 26 nothing here runs, so isInPipMode stays false and onStop never releases the
        // player.
        if (Build.VERSION.SDK_INT >= 26) {
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
            this.isInPipMode = isInPictureInPictureMode;
            // The controller is hidden in the small window and shown again on return to full size.
            if (isInPictureInPictureMode) {
                playerView.hideController();

            } else {
                playerView.showController();

            }
        }
    }

}
