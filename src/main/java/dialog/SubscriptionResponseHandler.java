/*
 * Reacts to the reply to a subscription request sent from HollywoodSubscriptionBuyActivity. All
 * six callbacks, for success or failure with JSON object, JSON array or plain string bodies, end
 * the same way: they hide the progress indicator and show the success popup. The status code and
 * body are not inspected, so the screen shows the same result for every reply. Only the
 * array-success and string-failure paths log anything.
 */
package dialog;

import android.util.Log;

import com.daldavan.HollywoodSubscriptionBuyActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import session.AppSessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SubscriptionResponseHandler extends JsonHttpResponseHandler {

    public final HollywoodSubscriptionBuyActivity activity;

    public SubscriptionResponseHandler(HollywoodSubscriptionBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        // The superclass handling runs first in each override, before the progress indicator is
        // hidden.
        super.onFailure(statusCode, headers, e, errorResponse);
        AppSessionManager.hideProgress();
        activity.showSuccessPopup(activity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        AppSessionManager.hideProgress();
        activity.showSuccessPopup(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray response) {
        super.onFailure(statusCode, headers, e, response);
        AppSessionManager.hideProgress();
        activity.showSuccessPopup(activity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        // Logs the array body at error level under the tag "good".
        Log.e("good", response.toString());
        AppSessionManager.hideProgress();
        activity.showSuccessPopup(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
        // Logs the throwable's text at error level under the tag "fail".
        Log.e("fail", throwable.toString());
        AppSessionManager.hideProgress();
        activity.showSuccessPopup(activity);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        super.onSuccess(statusCode, headers, response);

        AppSessionManager.hideProgress();
        activity.showSuccessPopup(activity);
    }
}
