package app.player.controls;

import android.view.View;
import android.widget.Toast;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class FacebookShareListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public FacebookShareListener(ActivityCinemaShortPlayer player2) {
        this.player = player2;
    }

    @Override
    public final void onClick(View view) {
        ActivityCinemaShortPlayer player2 = this.player;
        // Shares the current video to Facebook only if that package is installed. Otherwise a
        // short toast asks the user to install it.
        if (ActivityCinemaShortPlayer.isAppInstalled(player2, "com.facebook.katana", player2.activity)) {
            ActivityCinemaShortPlayer player3 = this.player;
            player3.startDownload(player3.movies.get(player3.currentPosition).getVideo(), 1, "com.facebook.katana", "Facebook");
            return;
        }
        Toast.makeText(this.player.getApplicationContext(), "Please Install Facebook", 0).show();
    }
}
