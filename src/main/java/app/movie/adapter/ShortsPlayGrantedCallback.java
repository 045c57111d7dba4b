/*
 * Opens the shorts player at a given grid position once the session manager lets the action
 * proceed.
 */
package app.movie.adapter;

import android.content.Intent;

import com.daldavan.PlayerWatchUI.ActivityCinemaShortPlayer;

import util.AppConfig;
import session.AppSessionManager;

public final class ShortsPlayGrantedCallback implements AppSessionManager.Callback {

  public final MovieGridAdapter adapter;
  public final int position;

  public ShortsPlayGrantedCallback(MovieGridAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onProceed() {
    // The full movie list is shared through the AppConfig singleton instead of the intent. It is
    // set before the activity starts, so the player can look up the entry at "position".
    AppConfig.getInstance().movies = adapter.movies;
    adapter.activity.startActivity(new Intent(adapter.activity, ActivityCinemaShortPlayer.class).putExtra("position", position));
  }
}
