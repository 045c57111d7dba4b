/*
 * Handles the JSON reply to a help request made from HelpActivity. A JSON object whose "code"
 * equals "1" (string compare, ignoring case) opens the help-done dialog. Any other object shows
 * its "message" as a toast, or a generic retry text if it has none. Every success and failure
 * callback hides the shared progress indicator through AppSessionManager, and a JSON array reply
 * does nothing else.
 */
package dialog;

import android.widget.Toast;

import com.daldavan.HelpActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import session.AppSessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HelpResponseHandler extends JsonHttpResponseHandler {

    public final HelpActivity activity;

    public HelpResponseHandler(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        AppSessionManager.hideProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Android's getString coerces a numeric value to text, so both 1 and "1" in the reply
            // pass this check.
            if (response.has("code") && response.getString("code").equalsIgnoreCase("1")) {
                activity.showHelpDoneDialog();
            } else {
                if (response.has("message")) {
                    Toast.makeText(activity.helpActivity, response.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.helpActivity, "Try again or later", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            // A parse error is only logged, and the user sees no toast in that case.
            e.printStackTrace();
            AppSessionManager.hideProgress();

        }
        // This runs on every path, so after an exception hideProgress is called a second time.
        AppSessionManager.hideProgress();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        // The superclass handling runs before the progress indicator is hidden.
        super.onFailure(statusCode, headers, throwable, errorResponse);
        AppSessionManager.hideProgress();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, e, errorResponse);

        AppSessionManager.hideProgress();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
        super.onFailure(statusCode, headers, res, throwable);
        AppSessionManager.hideProgress();

    }
}
