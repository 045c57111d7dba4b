/*
 * On a tap, passes the adapter's activity and a VideoStatusLaunchCallback, holding the same
 * adapter and position, to the session manager's proceed call.
 */
package app.movie.adapter;

import android.view.View;

import java.util.Objects;

import session.AppSessionManager;

public final class VideoStatusClickListener implements View.OnClickListener {
    public final VideoStatusAdapter adapter;
    public final int position;

    public VideoStatusClickListener(VideoStatusAdapter statusCategoryAdapter, int i) {
        this.adapter = statusCategoryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        VideoStatusAdapter adapter = this.adapter;
        int i = this.position;
        Objects.requireNonNull(adapter);
        AppSessionManager.getInstance().proceed(adapter.activity, new VideoStatusLaunchCallback(adapter, i));
    }
}
