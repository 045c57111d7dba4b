/*
 * Runs once the session manager lets a horizontal movie tap proceed, and starts the custom player
 * activity with the tapped item as data and its video string as url.
 */
package app.movie.adapter;

import android.content.Intent;

import com.daldavan.PlayerWatchUI.HollywoodExoCustomePlayerActivity;

import session.AppSessionManager;

public final class PlayerLaunchCallback implements AppSessionManager.Callback {
    public final HorizontalMovieAdapter adapter;
    public final int position;

    public PlayerLaunchCallback(HorizontalMovieAdapter horizontalMovieAdapter, int i) {
        this.adapter = horizontalMovieAdapter;
        this.position = i;
    }

    @Override
    public final void onProceed() {
        HorizontalMovieAdapter adapter = this.adapter;
        final int position = this.position;
        // Both extras read the adapter's current list at this position, which must still be in
        // range.
        adapter.activity.startActivity(new Intent(adapter.activity, HollywoodExoCustomePlayerActivity.class).putExtra("data", (adapter.countries.get(position))).putExtra("url", adapter.countries.get(position).getVideo()));
    }
}
