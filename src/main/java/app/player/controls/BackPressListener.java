/*
 * Routes a click on the attached view to the short player activity's back-press handling, so the
 * on-screen button acts like the system Back key.
 */
package app.player.controls;

import android.view.View;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

public final class BackPressListener implements View.OnClickListener {
    public final ActivityCinemaShortPlayer player;

    public BackPressListener(ActivityCinemaShortPlayer shortPlayer) {
        this.player = shortPlayer;
    }

    @Override
    public final void onClick(View view) {
        this.player.onBackPressed();
    }
}
