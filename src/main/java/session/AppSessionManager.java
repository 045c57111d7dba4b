package session;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Runs an action after the ad step and shows the waiting dialog. The ad module has no ad to show
 * (stubs/), so the action runs at once.
 */
public final class AppSessionManager {
    private static AppSessionManager instance;
    private static ProgressDialog progressDialog;

    public interface Callback {
        void onProceed();
    }

    public static AppSessionManager getInstance() {
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    /** Whether the screen can still take the ad step; a finishing screen is closed. */
    public static boolean isAdPending(Activity activity) {
        return !activity.isFinishing();
    }

    public void proceed(Activity activity, Callback callback) {
        callback.onProceed();
    }

    public void showProgress(Activity activity) {
        hideProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgress() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The screen that showed it is already gone, and its window with it.
            e.printStackTrace();
        }
    }
}
