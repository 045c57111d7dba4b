/*
 * On a tap, asks the session manager to proceed, and hands the adapter and position to
 * ShortsPlayGrantedCallback, which opens the player if that call comes.
 */
package app.movie.adapter;

import android.view.View;

import session.AppSessionManager;

public final class ShortsPlayClickListener implements View.OnClickListener {

  public final MovieGridAdapter owner;
  public final int position;

  public ShortsPlayClickListener(MovieGridAdapter owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    AppSessionManager.getInstance().proceed(owner.activity, new ShortsPlayGrantedCallback(owner, position));
  }
}
