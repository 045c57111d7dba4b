/*
 * When the pager moves, stops the video of one attached list child and restores its thumbnail, so
 * the item shows its still image again.
 */
package app.player.controls;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import pager.OnViewPagerListener;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;
import com.maxsa.hollywoodwebshow.R;

public final class VideoThumbnailListener implements OnViewPagerListener {
    public final ActivityCinemaShortPlayer player;

    public VideoThumbnailListener(ActivityCinemaShortPlayer shortPlayer) {
        this.player = shortPlayer;
    }

    @Override
    public final void showThumbnail(boolean forward) {
        // Index of the list child to reset. Going forward the spinner is shown and child 0 is
        // reset; otherwise child 1 is reset.
        int i = 0;
        if (forward) {
            this.player.progressBar.setVisibility(View.VISIBLE);
        } else {
            i = 1;
        }
        try {
            // The index counts attached child views, not adapter positions; if the child is absent
            // the call returns null, and the exception that follows is caught and printed, as are
            // a failed cast or a missing view.
            View childAt = this.player.recyclerView.getChildAt(i);
            VideoView videoView = (VideoView) childAt.findViewById(R.id.video_view);
            ImageView thumbView = (ImageView) childAt.findViewById(R.id.img_thumb);
            ImageView playIcon = (ImageView) childAt.findViewById(R.id.img_play);
            videoView.stopPlayback();
            // An opaque thumbnail and a transparent play icon give the item the look it had before
            // playback.
            thumbView.animate().alpha(1.0f).start();
            playIcon.animate().alpha(0.0f).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
