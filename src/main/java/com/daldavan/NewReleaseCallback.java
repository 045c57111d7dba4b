/*
 * Item listener for the movie adapter that keeps the loading task and the activity enclosing it,
 * read once from the task when built.
 */
package com.daldavan;

import app.movie.adapter.MovieAdapter;

public final class NewReleaseCallback implements MovieAdapter.ItemListener {

    public final NewReleaseActivity.LoadMoviesTask callback;
    public final NewReleaseActivity outer;

    public NewReleaseCallback(NewReleaseActivity.LoadMoviesTask callback) {
        this.callback = callback;
        this.outer = callback.outer;
    }
}
