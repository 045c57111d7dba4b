package app.player.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import pager.OnViewPagerListener;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;
import com.maxsa.hollywoodwebshow.R;

import java.util.Objects;

public final class VideoThumbnailListener implements OnViewPagerListener {
    public final ActivityCinemaShortPlayer player;

    public VideoThumbnailListener(ActivityCinemaShortPlayer player2) {
        this.player = player2;
    }

    @Override
    public final void showThumbnail(boolean z) {
        // Index of the list child to reset. When z is true the spinner is shown and child 0 is
        // reset; otherwise child 1 is reset.
        int i = 0;
        if (z) {
            this.player.progressBar.setVisibility(0);
        } else {
            i = 1;
        }
        ActivityCinemaShortPlayer activityCinemaShortPlayer = this.player;
        int i2 = ActivityCinemaShortPlayer.DEFAULT_VALUE;
        Objects.requireNonNull(activityCinemaShortPlayer);
        // Any failure, such as no child at that index, is only logged.
        try {
            View childAt = activityCinemaShortPlayer.recyclerView.getChildAt(i);
            VideoView videoView = (VideoView) childAt.findViewById(R.id.video_view);
            ImageView imageView = (ImageView) childAt.findViewById(R.id.img_thumb);
            ImageView imageView2 = (ImageView) childAt.findViewById(R.id.img_play);
            // Stops that item's video, then fades its thumbnail in and its play icon out.
            videoView.stopPlayback();
            imageView.animate().alpha(1.0f).start();
            imageView2.animate().alpha(0.0f).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
