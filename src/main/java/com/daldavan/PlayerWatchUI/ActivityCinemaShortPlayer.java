/*
 * Plays a vertically paged list of short videos taken from the shared AppConfig movie list, and
 * lets the user save or share the current one. The adapter gives each page its thumbnail and video
 * URI. setupPlayer then copies the first attached page's VideoView and thumbnail into activity
 * fields and binds the play toggle and the five action buttons; onPause and onResume act on those
 * fields. A download goes from startDownload to DownloadVideoTask, which copies the video into the
 * public Movies folder, then to onPostExecute, which scans the file and either reports its path or
 * shares it. The saved file is kept in videoFile for the sharing steps.
 */
package com.daldavan.PlayerWatchUI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.daldavan.ModelHollywood.CountryDataModel;
import com.daldavan.PlayerWatchUI.viewpager.ViewPagerLayoutManager;
import com.maxsa.hollywoodwebshow.R;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.player.controls.BackPressListener;
import app.player.controls.FacebookShareListener;
import app.player.controls.InstagramShareListener;
import app.player.controls.PlayPauseToggleListener;
import app.player.controls.PreparedListener;
import app.player.controls.ShareChooserListener;
import app.player.controls.ShareDefaultListener;
import app.player.controls.VideoInfoListener;
import app.player.controls.VideoThumbnailListener;
import app.player.controls.WhatsAppShareListener;

import session.AppSessionManager;
import base.BaseActivity;

import util.AppConfig;

public class ActivityCinemaShortPlayer extends BaseActivity {

    /**
     * Set to this in onCreate, so the inner task, the adapter and the control listeners can reach
     * the activity. It is null before onCreate.
     */
    public ActivityCinemaShortPlayer activity;
    /**
     * onCreate replaces this empty list with the list object held by AppConfig, so both refer to
     * the same list, and positions here match positions there.
     */
    public ArrayList<CountryDataModel> movies = new ArrayList<>();

    public ProgressBar progressBar;
    public ImageView shareButton, downloadButton, whatsappButton, facebookButton, instagramButton, backButton;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    public String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Written by DownloadVideoTask on its background thread and read afterwards by onPostExecute
     * and shareVideo. It is null until the first download has started, so sharing needs a finished
     * download.
     */
    public File videoFile;

    public ImageView thumbView;

    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Null until setupPlayer runs, which is why onPause and onResume wrap their use of it in
     * try/catch.
     */
    public VideoView videoView;

    public ViewPagerLayoutManager layoutManager;
    /**
     * Index into movies of the page treated as current. onCreate seeds it from the "position"
     * extra, and onResume uses it to pick the thumbnail.
     */
    public int currentPosition = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Any failure here, such as videoView still being null, is printed and swallowed, so
        // pausing never crashes the activity.
        try {
            videoView.pause();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only a stopped video is restarted. Its page's thumbnail is reloaded into thumbView
            // and the progress bar is shown before start() is called.
            if (!videoView.isPlaying()) {
                Picasso.get().load(thumbUrl(currentPosition)).into(thumbView, null);
                progressBar.setVisibility(View.VISIBLE);
                videoView.start();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_player);
        activity = this;
        movies = AppConfig.getInstance().movies;
        // Runtime permission checks exist only from API 23; older versions grant manifest
        // permissions at install.
        if (Build.VERSION.SDK_INT >= 23) {
            int write = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            // If either is missing, both are requested together.
            if (write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        storagePermissions,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        }
        recyclerView = findViewById(R.id.recycler);

        layoutManager = new ViewPagerLayoutManager(this);
        adapter = new VideoAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        progressBar = findViewById(R.id.progress);
        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);
        backButton = findViewById(R.id.imgback);

        // Only the presence of the "islikevideo" extra matters, not its value.
        if (getIntent().hasExtra("islikevideo")) {
            backButton.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(new BackPressListener(this));

        layoutManager.pageListener = new VideoThumbnailListener(this);

        try {
            // The same "position" extra drives both the initial scroll and currentPosition,
            // defaulting to 0. For example, position 5 opens on page 5, and onResume loads
            // thumbUrl(5).
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
            currentPosition = getIntent().getIntExtra("position", 0);
        } catch (Exception rae) {
            rae.printStackTrace();
        }
    }

    /**
     * The first parameter is unused. Returns true only when the package manager knows packageName.
     */
    public static boolean isAppInstalled(ActivityCinemaShortPlayer activityCinemaShortPlayer, String packageName, Context context) {
        boolean installed;
        try {
            // An unknown package makes getPackageInfo throw NameNotFoundException, which is what
            // turns the result false. The flag only widens the info that is returned.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
            installed = false;
        }
        return installed;
    }

    /**
     * saveMode travels as text and onPostExecute compares it with "0" (save only) and "1" (share).
     * An empty pkg means a general chooser. For example, startDownload(url, 1, "", "") ends in the
     * system share sheet. The progress shown here is hidden in onPostExecute.
     */
    public final void startDownload(String videoUrl, int saveMode, String pkg, String app) {

        AppSessionManager.getInstance().showProgress(this);
        new DownloadVideoTask().execute(videoUrl, String.valueOf(saveMode), pkg, app);
    }

    /**
     * The result is null on success; on failure it is the exception's text, which onPostExecute
     * treats as a failure.
     */
    public final class DownloadVideoTask extends AsyncTask<String, String, String> {
        /**
         * Copied from the arguments in doInBackground and read in onPostExecute; AsyncTask makes
         * those writes visible to the UI thread.
         */
        public String sMode, pkg, app;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... downloadArgs) {
            InputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(downloadArgs[0]);
                downloadArgs[0].substring(downloadArgs[0].lastIndexOf('/') + 1);
                sMode = downloadArgs[1];
                pkg = downloadArgs[2];
                app = downloadArgs[3];
                // The length comes from this connection, but the bytes are read through a second
                // one that url.openStream opens.
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                // The file name is a second-resolution timestamp, so two downloads started in the
                // same second get the same name, and FileOutputStream overwrites the first.
                String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                bufferedInputStream = new BufferedInputStream(url.openStream());
                // The target is Movies/<app name>/ in public storage. mkdirs creates missing
                // parents and does nothing when the folder already exists.
                File videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator + getString(R.string.app_name) + File.separator);
                videoDir.mkdirs();
                videoFile = new File(videoDir, format + ".mp4");
                fileOutputStream = new FileOutputStream(videoFile);
                byte[] chunk = new byte[1024];
                long j = 0;
                while (true) {
                    int read = bufferedInputStream.read(chunk);
                    if (read == -1) {
                        break;
                    }
                    j += (long) read;
                    // The arithmetic is done in long so j*100 cannot overflow an int. For example,
                    // 50,000 of 200,000 bytes gives 5,000,000 / 200,000 = 25. A content length of
                    // 0 makes this a division by zero, which the catch turns into a failed
                    // download.
                    publishProgress("" + ((int) ((j * 100) / ((long) contentLength))));
                    fileOutputStream.write(chunk, 0, read);
                }
                // Streams are closed here on success; the failure path closes them in the catch,
                // since there is no finally block.
                fileOutputStream.flush();
                fileOutputStream.close();
                bufferedInputStream.close();
                return null;
            } catch (Exception ignored) {
                ignored.printStackTrace();
                // A download that breaks off closes what it opened and leaves no part of a video.
                try {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                        // The output stream is non-null only once videoFile has been created, so
                        // only then is there a partial file to delete.
                        videoFile.delete();
                    }
                } catch (Exception closing) {
                    closing.printStackTrace();
                }
                return String.valueOf(ignored);
            }
        }

        @Override
        public void onProgressUpdate(String[] percents) {
            super.onProgressUpdate(percents);
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            AppSessionManager.hideProgress();
            // A failure message from doInBackground means there is no video to save or share.
            if (str != null) {
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // This adds the new file to the media store. The listener passed in does nothing
                // with the result.
                MediaScannerConnection.scanFile(activity, new String[]{videoFile.getAbsolutePath()}, null, new MediaScanCompletedListener());

                // "0" only saves the file, "1" shares it afterwards
                if (sMode.equals("0")) {
                    Toast.makeText(activity, "Video save at:" + videoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else if (sMode.equals("1")) {
                    // An empty pkg offers every app that accepts video/mp4; any other value
                    // restricts the share to that package through shareVideo.
                    if (pkg.equals("")) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/mp4");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        // getUriForFile throws IllegalArgumentException unless a FileProvider with
                        // the authority "<package>.provider" covers the file. The catch below then
                        // swallows it and nothing is shared.
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(videoFile.getAbsolutePath())));
                        intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share Video"));
                    } else {
                        shareVideo(pkg, app);
                    }
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Builds the same video/mp4 share as the general path, but setPackage limits the chooser to
     * pkg's targets. When pkg is not installed, only a toast naming app is shown. It reads
     * videoFile, so it must follow a finished download.
     */
    public final void shareVideo(String pkg, String app) {
        boolean installed;
        Intent intent = new Intent("android.intent.action.SEND");
        Uri videoUri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(videoFile.getAbsolutePath()));
        intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra("android.intent.extra.STREAM", videoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setType("video/mp4");
        try {
            activity.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException unused) {
            installed = false;
        }
        if (installed) {
            intent.setPackage(pkg);
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install " + app, Toast.LENGTH_SHORT).show();
    }

    /** A page's thumbnail, from the server's thumbs folder as the grid loads it. */
    public final String thumbUrl(int position) {
        // The server_url resource is joined to "upload/thumbs/" without adding a separator. An
        // out-of-range position throws IndexOutOfBoundsException from movies.get.
        return getString(R.string.server_url) + "upload/thumbs/" + movies.get(position).getImage();
    }

    // Binds the video view and the control buttons to the first visible page
    public static void setupPlayer(ActivityCinemaShortPlayer activity) {

        // getChildAt(0) is the first child currently attached, not necessarily adapter position
        // currentPosition. With no children yet, currentView is null and the lookups below throw.
        View currentView = activity.recyclerView.getChildAt(0);

        activity.videoView = currentView.findViewById(R.id.video_view);
        ImageView imgPlay = currentView.findViewById(R.id.img_play);

        activity.thumbView = currentView.findViewById(R.id.img_thumb);

        RelativeLayout rootView = currentView.findViewById(R.id.root_view);

        // A one-slot array shared with VideoInfoListener; this method itself never fills the slot.
        MediaPlayer[] mMediaPlayer = new MediaPlayer[1];

        activity.videoView.start();
        activity.videoView.setOnPreparedListener(new PreparedListener(activity));
        activity.videoView.setOnInfoListener(new VideoInfoListener(activity, mMediaPlayer));
        imgPlay.setOnClickListener(new PlayPauseToggleListener(activity, imgPlay));

        // These five buttons belong to the activity, not the page, so each call rebinds them to
        // fresh listeners holding the activity.
        activity.downloadButton.setOnClickListener(new ShareDefaultListener(activity));
        activity.shareButton.setOnClickListener(new ShareChooserListener(activity));
        activity.whatsappButton.setOnClickListener(new WhatsAppShareListener(activity));
        activity.facebookButton.setOnClickListener(new FacebookShareListener(activity));
        activity.instagramButton.setOnClickListener(new InstagramShareListener(activity));
    }


    /**
     * A raw Adapter type, so onBindViewHolder receives the base ViewHolder and has to cast it.
     */
    public final class VideoAdapter extends RecyclerView.Adapter {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_pager, parent, false);
            return new VideoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder vh = (VideoViewHolder) holder;
            Picasso.get().load(thumbUrl(position)).into(vh.thumbImage, null);
            // Each page's own view gets its video; setupPlayer hands the page on screen to the activity.
            vh.videoView.setVideoURI(Uri.parse(movies.get(position).getVideo()));
        }

        @Override
        public int getItemCount() {
            // The count follows the shared movies list; an empty list gives an empty pager, and
            // setupPlayer then finds no child.
            return movies.size();
        }

        public final class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbImage;
            public VideoView videoView;

            /**
             * Looks the page's views up once, so binding only reuses the cached thumbnail and
             * video views.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.img_thumb);
                videoView = itemView.findViewById(R.id.video_view);
                ImageView imgPlay = itemView.findViewById(R.id.img_play);
                RelativeLayout rootView = itemView.findViewById(R.id.root_view);
            }
        }
    }

}
