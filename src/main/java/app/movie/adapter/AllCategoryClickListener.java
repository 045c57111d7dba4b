/*
 * Opens the new-release screen for one category row, but only after the session manager lets the
 * action proceed. The category's name and file name are read from the adapter's list when the
 * callback runs, not at bind time, and are sent as the "title" and "filename" extras.
 */
package app.movie.adapter;

import android.content.Intent;
import android.view.View;

import com.daldavan.NewReleaseActivity;

import session.AppSessionManager;

public final class AllCategoryClickListener implements View.OnClickListener {

  public final AllCategoryAdapter adapter;
  public final int position;

  public AllCategoryClickListener(AllCategoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    AppSessionManager.getInstance().proceed(adapter.activity, new AppSessionManager.Callback() {
      @Override
      public final void onProceed() {
        // The list lookup runs inside the callback, so position must still be valid in categories
        // when proceed calls onProceed.
        adapter.activity.startActivity(
            new Intent(adapter.activity, NewReleaseActivity.class)
                .putExtra("title", adapter.categories.get(position).getName())
                .putExtra("filename", adapter.categories.get(position).getFileName())
        );
      }
    });
  }
}
