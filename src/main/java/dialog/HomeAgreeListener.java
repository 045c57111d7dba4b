/*
 * Click handler that stores true under "show" in the DataAgree preferences, closes the
 * HomeActivity dialog and starts a new DataLoadTask on it.
 */
package dialog;

import android.content.SharedPreferences;
import android.view.View;

import com.daldavan.HomeActivity;

public final class HomeAgreeListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeAgreeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        SharedPreferences spAgree = activity.getSharedPreferences("DataAgree", 0);
        SharedPreferences.Editor editor = spAgree.edit();
        editor.putBoolean("show", true);
        // commit writes synchronously, so the flag is on disk before loading starts.
        editor.commit();

        activity.dialog.dismiss();
        // DataLoadTask is an inner class of HomeActivity, hence the activity.new form.
        activity.new DataLoadTask().execute();
    }
}
