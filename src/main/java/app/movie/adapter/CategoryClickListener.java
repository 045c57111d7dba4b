/*
 * Opens the new-release screen for the tapped category once the session manager calls back to
 * proceed. The category's name and file name are read from the adapter's list when the callback
 * runs, not at bind time, and are passed as the "title" and "filename" extras.
 */
package app.movie.adapter;

import android.content.Intent;
import android.view.View;

import com.daldavan.NewReleaseActivity;

import session.AppSessionManager;

public final class CategoryClickListener implements View.OnClickListener {
  
  public final CategoryAdapter adapter;
  public final int position;

  public CategoryClickListener(CategoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    AppSessionManager.getInstance().proceed(adapter.activity, new AppSessionManager.Callback() {
      @Override
      public final void onProceed() {
        // The index is read again inside the callback, so it must still be in range of categories
        // when onProceed runs.
        adapter.activity.startActivity(
            new Intent(adapter.activity, NewReleaseActivity.class)
                .putExtra("title", adapter.categories.get(position).getName())
                .putExtra("filename", adapter.categories.get(position).getFileName())
        );
      }
    });
  }
}
