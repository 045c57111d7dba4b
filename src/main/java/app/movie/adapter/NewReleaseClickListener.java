/*
 * Handles a tap on a category card from GenericCategoryAdapter. After the session manager
 * proceeds, it starts NewReleaseActivity with the category's name as the title extra and its file
 * name as the filename extra.
 */
package app.movie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldavan.ModelHollywood.CategoryCountyModel;
import com.daldavan.NewReleaseActivity;

import session.AppSessionManager;

public final class NewReleaseClickListener implements View.OnClickListener {
    public final GenericCategoryAdapter adapter;
    public final int position;

    public NewReleaseClickListener(GenericCategoryAdapter genericCategoryAdapter, int i) {
        this.adapter = genericCategoryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AppSessionManager.getInstance().proceed(this.adapter.activity, new AppSessionManager.Callback() {

            @Override
            public final void onProceed() {
                final Activity activity = NewReleaseClickListener.this.adapter.activity;
                // The category is looked up when the callback runs, not when the row was bound, so
                // the list must still hold an item at this position.
                final Intent putExtra = new Intent(NewReleaseClickListener.this.adapter.activity, NewReleaseActivity.class).putExtra("title", (NewReleaseClickListener.this.adapter.categories.get(NewReleaseClickListener.this.position)).getName());

                final CategoryCountyModel m = NewReleaseClickListener.this.adapter.categories.get(NewReleaseClickListener.this.position);
                activity.startActivity(putExtra.putExtra("filename", m.getFileName()));
            }
        });
    }
}
