/*
 * Validates the name, mobile and email fields of the subscription form. Once all checks pass, it
 * saves the values and starts a UPI payment for the selected plan. Checks run in order and stop at
 * the first failure, each showing its own toast, and the dialog stays open until every check
 * passes. On success the HollywoodSubscriptionBuyActivity dialog is dismissed and the trimmed
 * values go to the MAXSAOnlineAd preferences. startUpiPayment then receives the configured UPI id
 * with the plan's price, type and product name.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.daldavan.HollywoodSubscriptionBuyActivity;

import util.AppConfig;

public final class SubscribeSubmitListener implements View.OnClickListener {

    public final HollywoodSubscriptionBuyActivity subscriptionActivity;
    public final EditText nameField;
    public final EditText mobileField;
    public final EditText emailField;
    public final Activity context;

    public SubscribeSubmitListener(HollywoodSubscriptionBuyActivity subscriptionActivity, Activity context, EditText nameField, EditText mobileField, EditText emailField) {
        this.subscriptionActivity = subscriptionActivity;
        this.context = context;
        this.nameField = nameField;
        this.mobileField = mobileField;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden on every click, whether or not validation passes.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Each empty check works on trimmed text, so input of only spaces counts as missing: for
        // example, "  " trims to "" and shows the name toast.
        if (nameField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, "Please enter your name", Toast.LENGTH_SHORT).show();
        } else if (mobileField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
        } else if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, "Please enter your email address", Toast.LENGTH_SHORT).show();
        } else if (!AppConfig.isValidEmail(emailField.getText().toString().trim())) {
            Toast.makeText(context, "Please enter valid email address", Toast.LENGTH_SHORT).show();
        } else {
            subscriptionActivity.dialog.dismiss();

            SharedPreferences.Editor editor = context.getSharedPreferences("MAXSAOnlineAd", 0).edit();

            String userName = nameField.getText().toString().trim();
            String userMobile = mobileField.getText().toString().trim();
            String userEmail = emailField.getText().toString().trim();

            // apply writes to disk asynchronously, unlike the commit used elsewhere, but the
            // in-memory preferences are updated before the payment call below.
            editor
                    .putString("userName", userName)
                    .putString("userMobile", userMobile)
                    .putString("userEmail", userEmail)
                    .apply();

            // String.valueOf turns the price into text using Java's default formatting for
            // whatever type getPrice returns.
            HollywoodSubscriptionBuyActivity.startUpiPayment(subscriptionActivity, AppConfig.getInstance().upiId, String.valueOf(subscriptionActivity.selectedPlan.getPrice()), subscriptionActivity.selectedPlan.getType(), subscriptionActivity.selectedPlan.getProductName());
        }
    }
}
