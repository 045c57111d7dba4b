/*
 * On a tap, asks the session manager to proceed and then opens the video details screen for the
 * tapped movie. It reaches the hosting NewReleaseActivity through the adapter's listener, which
 * must be a NewReleaseCallback or the cast throws ClassCastException. It publishes that activity's
 * movie list to AppConfig before starting the details activity.
 */
package app.movie.adapter;

import android.content.Intent;
import android.view.View;

import com.daldavan.NewReleaseActivity;
import com.daldavan.NewReleaseCallback;
import com.daldavan.VideoDetailsActivity;

import java.util.Objects;

import util.AppConfig;
import session.AppSessionManager;

public final class MovieDetailsClickListener implements View.OnClickListener {
    public final MovieAdapter adapter;
    public final int position;

    public MovieDetailsClickListener(MovieAdapter movieAdapter, int i) {
        this.adapter = movieAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AppSessionManager.getInstance().proceed(this.adapter.activity, new AppSessionManager.Callback() {

            @Override
            public final void onProceed() {
                MovieAdapter.ItemListener callback = MovieDetailsClickListener.this.adapter.listener;
                int primaryPosition = MovieDetailsClickListener.this.position;
                NewReleaseCallback outer = (NewReleaseCallback) callback;
                Objects.requireNonNull(outer);
                AppConfig appConfig = AppConfig.getInstance();
                NewReleaseActivity newReleaseActivity = outer.outer;
                // Shares the activity's whole movie list through the config singleton, alongside
                // the single item and its position sent as extras.
                appConfig.movies = newReleaseActivity.movies;

                Intent intent = new Intent(outer.outer.activity, VideoDetailsActivity.class).putExtra("position", primaryPosition).putExtra("data", outer.outer.movies.get(primaryPosition));
                newReleaseActivity.startActivity(intent);
            }
        });
    }
}
