/*
 * Handles the JSON reply to the screenshot upload made from UploadScreenshot. An object with
 * "code" equal to "1" opens a bottom sheet inflated from popup_document_done, and its done button
 * is wired to ReviewDoneListener. Any other object shows its "message" as a toast, or a generic
 * retry text if it has none. Every callback hides the shared progress indicator, and array replies
 * and failures do nothing else.
 */
package dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldavan.UploadScreenshot;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.maxsa.hollywoodwebshow.R;

import cz.msebera.android.httpclient.Header;

import session.AppSessionManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadResponseHandler extends JsonHttpResponseHandler {

    public final UploadScreenshot activity;

    public UploadResponseHandler(UploadScreenshot activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        AppSessionManager.hideProgress();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // The code is compared as a string ignoring case, and Android's getString turns a
            // numeric 1 into "1" as well.
            if (response.has("code") && response.getString("code").equalsIgnoreCase("1")) {
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity.activity);
                View sheetView = LayoutInflater.from(activity.activity)
                        .inflate(R.layout.popup_document_done, null);
                mBottomSheetDialog.setContentView(sheetView);
                // The same sheet instance goes to ReviewDoneListener, so the done tap can dismiss
                // it before moving to HomeActivity.
                sheetView.findViewById(R.id.tvDone).setOnClickListener(new ReviewDoneListener(activity, mBottomSheetDialog));
                mBottomSheetDialog.show();
            } else {
                if (response.has("message")) {
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Try again or later", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            // An exception while reading the reply is only logged, and no toast appears.
            e.printStackTrace();
            AppSessionManager.hideProgress();

        }
        // This runs after every branch, so on the exception path the progress is hidden twice.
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
