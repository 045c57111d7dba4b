package com.daldavan;

import app.movie.adapter.MovieGridAdapter;

/**
 * The short videos of one category: extra "title" names it and extra "id" picks its bundled list,
 * category_video_<id>.json. A tap opens the short player at that video.
 */
public class VideoStatusActivity extends NewReleaseActivity {
    public MovieGridAdapter adapter;

    @Override
    protected String listFile() {
        return "category_video_" + getIntent().getStringExtra("id") + ".json";
    }

    @Override
    protected void showList(LoadMoviesTask task) {
        adapter = new MovieGridAdapter(activity, movies);
        recyclerView.setAdapter(adapter);
    }
}
