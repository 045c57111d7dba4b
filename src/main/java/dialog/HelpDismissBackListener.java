/*
 * Click handler that dismisses the given bottom sheet and then sends a back press to the
 * helpActivity field of HelpActivity.
 */
package dialog;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldavan.HelpActivity;

public final class HelpDismissBackListener implements View.OnClickListener {
    public final HelpActivity activity;
    public final BottomSheetDialog dialog;

    public HelpDismissBackListener(HelpActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is closed first, so it is already gone when the back press runs.
        dialog.dismiss();
        activity.helpActivity.onBackPressed();
    }
}
