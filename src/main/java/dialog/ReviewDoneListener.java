/*
 * Click handler for the done button of the upload-complete sheet. It dismisses the sheet, opens
 * HomeActivity, sets "review" to true in the DataAgree preferences and finishes UploadScreenshot.
 */
package dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldavan.HomeActivity;
import com.daldavan.UploadScreenshot;

public final class ReviewDoneListener implements View.OnClickListener {
    public final UploadScreenshot activity;
    public final BottomSheetDialog dialog;

    public ReviewDoneListener(UploadScreenshot activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity.activity, HomeActivity.class));
        SharedPreferences.Editor editor = activity.getSharedPreferences("DataAgree", 0).edit();
        // This is the same DataAgree file that HomeAgreeListener writes its "show" flag to.
        editor.putBoolean("review", true);
        editor.commit();
        // Finishing removes UploadScreenshot from the back stack, so pressing back in HomeActivity
        // does not return to it.
        activity.finish();
    }
}
