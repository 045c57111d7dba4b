/*
 * Starts VideoStatusActivity for the tapped status category once the session manager proceeds,
 * passing its name as title and its category id as id.
 */
package app.movie.adapter;

import android.content.Intent;

import com.daldavan.VideoStatusActivity;

import session.AppSessionManager;

public final class VideoStatusLaunchCallback implements AppSessionManager.Callback {
    public final VideoStatusAdapter adapter;
    public final int position;

    public VideoStatusLaunchCallback(VideoStatusAdapter statusCategoryAdapter, int i) {
        this.adapter = statusCategoryAdapter;
        this.position = i;
    }

    @Override
    public final void onProceed() {
        VideoStatusAdapter adapter = this.adapter;
        final int position = this.position;
        // Both values come from the adapter's list at call time, so the position must still be in
        // range.
        adapter.activity.startActivity(new Intent(adapter.activity, VideoStatusActivity.class).putExtra("title", (adapter.statusCategories.get(position)).getCategory_name()).putExtra("id", (adapter.statusCategories.get(position)).getCategory_id()));
    }
}
