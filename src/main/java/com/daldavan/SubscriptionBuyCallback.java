/*
 * Payment-result listener tied to one subscription purchase screen. On success it sets the local
 * subscribed flags first, then posts plan, user and device details to the configured purchase URL.
 * A SubscriptionResponseHandler built for the same activity receives the reply.
 */
package com.daldavan;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import dialog.SubscriptionResponseHandler;
import session.AppSessionManager;
import util.AppConfig;
import util.PrefsStore;

/**
 * Keeps the activity it was built with; the final reference never changes afterwards. A payment
 * not made shows the failure sheet; a payment made stores the subscription, records the purchase
 * on the server and then shows the success sheet.
 */
public final class SubscriptionBuyCallback implements subscription.BuyListener {

    public final HollywoodSubscriptionBuyActivity activity;

    public SubscriptionBuyCallback(HollywoodSubscriptionBuyActivity hollywoodSubscriptionBuyActivity) {
        this.activity = hollywoodSubscriptionBuyActivity;
    }

    @Override
    public void onNotPaid() {
        activity.showFailurePopup(activity);
    }

    @Override
    public void onPaid(String transactionId) {
        // apply() writes in the background, and the flag is set before the server hears of the
        // purchase, so the local flag does not wait for the post.
        new PrefsStore(activity).prefs.edit().putBoolean("isSubscribed", true).apply();
        HomeActivity.markSubscribed(activity);
        // User details come from this preferences file; missing ones are sent as empty strings.
        SharedPreferences user = activity.getSharedPreferences("MAXSAOnlineAd", 0);
        RequestParams params = new RequestParams();
        params.put("package_name", activity.getPackageName());
        params.put("transaction_id", transactionId);
        // Numeric plan fields and the price are sent as strings through String.valueOf.
        params.put("plan_id", String.valueOf(activity.planId));
        params.put("plan_type", String.valueOf(activity.planType));
        params.put("amount", String.valueOf(activity.selectedPlan.getPrice()));
        params.put("name", user.getString("userName", ""));
        params.put("mobile_no", user.getString("userMobile", ""));
        params.put("email", user.getString("userEmail", ""));
        params.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        // AppConfig is prepared with this activity before its purchaseUrl is read for the post
        // below.
        AppConfig.getInstance().prepare(activity);
        AppSessionManager.getInstance().showProgress(activity);
        new AsyncHttpClient().post(AppConfig.getInstance().purchaseUrl, params, new SubscriptionResponseHandler(activity));
    }
}
