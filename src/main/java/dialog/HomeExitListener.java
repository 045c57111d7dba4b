/*
 * Click handler that dismisses the HomeActivity dialog and then finishes the activity, leaving the
 * home screen.
 */
package dialog;

import android.view.View;

import com.daldavan.HomeActivity;

public final class HomeExitListener implements View.OnClickListener {

    public final HomeActivity activity;

    public HomeExitListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
