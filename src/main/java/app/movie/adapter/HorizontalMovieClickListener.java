/*
 * Handles a tap on a horizontal movie card by calling the session manager's proceed with the
 * adapter's activity and a PlayerLaunchCallback that carries the same adapter and position.
 */
package app.movie.adapter;

import android.view.View;

import java.util.Objects;

import session.AppSessionManager;

public final class HorizontalMovieClickListener implements View.OnClickListener {
    public final HorizontalMovieAdapter adapter;
    public final int position;

    public HorizontalMovieClickListener(HorizontalMovieAdapter horizontalMovieAdapter, int i) {
        this.adapter = horizontalMovieAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        HorizontalMovieAdapter adapter = this.adapter;
        final int position = this.position;
        // Throws before the session manager is reached if the adapter is null.
        Objects.requireNonNull(adapter);
        AppSessionManager.getInstance().proceed(adapter.activity, new PlayerLaunchCallback(adapter, position));
    }
}
