/*
 * Click handler that dismisses the dialog held by HollywoodSubscriptionBuyActivity. It reads that
 * field at click time, so the activity's current dialog is the one closed.
 */
package dialog;

import android.view.View;

import com.daldavan.HollywoodSubscriptionBuyActivity;

public final class SubscriptionDismissListener implements View.OnClickListener {
    public final HollywoodSubscriptionBuyActivity activity;

    public SubscriptionDismissListener(HollywoodSubscriptionBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
