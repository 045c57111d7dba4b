/*
 * Plan purchase screen. onCreate reads a JSON array stored under "myPlan", turns each element into
 * a BuySubscriptionModel with Gson, and shows the plans in a ViewPager through
 * SubscriptionPagerAdapter and PlanPagerHelper. startUpiPayment checks the UPI id and amount,
 * stores planType and a fresh transactionId on the activity, registers SubscriptionBuyCallback as
 * PaymentChooseActivity's static listener and launches that screen. The success and failure sheets
 * both read selectedPlan, so it must be set before either is shown; the failure sheet also
 * switches the shared UPI id and can retry the payment.
 */
package com.daldavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daldavan.ModelHollywood.BuySubscriptionModel;
import com.maxsa.hollywoodwebshow.R;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.ui.PaymentChooseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.movie.adapter.SubscriptionPagerAdapter;
import base.BaseActivity;
import dialog.DismissDialogClickListener;
import dialog.DismissDialogListener;
import ads.NetworkChecker;
import com.google.gson.Gson;
import payment.PaymentApp;
import util.AppConfig;
import util.PlanPagerHelper;
import util.PrefsStore;

public class HollywoodSubscriptionBuyActivity extends BaseActivity {


    public SubscriptionPagerAdapter pagerAdapter;
    public ViewPager planPager;
    public PlanPagerHelper pagerHelper;
    public PrefsStore preferenceHelper;
    /**
     * Zero, the starting planType until startUpiPayment records a real one.
     */
    public static final int noPlan = 00;
    public int planType = noPlan;
    /**
     * Filled once in onCreate; the order of the stored array becomes the page order.
     */
    public ArrayList<BuySubscriptionModel> plans = new ArrayList<>();
    /**
     * Starts at 7 and is overwritten with the selected plan's time when a payment is retried from
     * the failure sheet.
     */
    public int planTime = 7;
    public BuySubscriptionModel selectedPlan;
    public int selectedIndex = 0;
    public androidx.appcompat.app.AlertDialog dialog;
    public Integer planId;
    /**
     * Empty until startUpiPayment sets it to "TID" plus the current milliseconds; two calls within
     * the same millisecond would produce the same id.
     */
    public String transactionId = "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_buy);
        planPager = findViewById(R.id.vpPlan);
        TextView ivBenefit = findViewById(R.id.tvBenefit);
        ivBenefit.setSelected(true);
        NetworkChecker networkChecker = NetworkChecker.getInstance();
        if (networkChecker.isVpnActive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Please turn off vpn");
            builder.setCancelable(false);
            builder.show();

        }
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        preferenceHelper = new PrefsStore(HollywoodSubscriptionBuyActivity.this);
        // A missing key yields "", which JSONArray rejects, so the catch runs and the pager shows
        // no plans.
        String getSP = preferenceHelper.prefs.getString("myPlan", "");
        try {
            JSONArray ja = new JSONArray(getSP);
            // One bad element ends the loop and keeps only what was parsed before it; for example,
            // if index 2 of four fails, only indexes 0 and 1 are shown.
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                BuySubscriptionModel mSubscriptionModel = new Gson().fromJson(jsonObject.toString(), BuySubscriptionModel.class);
                plans.add(mSubscriptionModel);
            }
        } catch (Exception e) {
            Log.e("ErrorOnFireBase", e.getMessage());
        }
        pagerAdapter = new SubscriptionPagerAdapter(plans);
        pagerHelper = new PlanPagerHelper(planPager, pagerAdapter);
        planPager.setAdapter(pagerAdapter);
        planPager.addOnPageChangeListener(pagerHelper);
        // Keeps up to three pages on each side of the current one alive; setUp runs before the
        // start page is chosen, and ViewPager clamps index 2 when fewer than three plans exist.
        planPager.setOffscreenPageLimit(3);
        pagerHelper.setUp();
        planPager.setCurrentItem(2);
        pagerAdapter.listener = new BuyClickListener(this);
    }

    /**
     * Static and handed the activity explicitly; amount must not be null because equalsIgnoreCase
     * is called on it, while a null or empty UPI id or an empty amount leads to the alert instead
     * of a payment.
     */
    public static void startUpiPayment(final HollywoodSubscriptionBuyActivity context, String upiId, String amount, int planType, String planName) {
        if (upiId != null && !upiId.equalsIgnoreCase("") && !amount.equalsIgnoreCase("")) {
            // A whole amount gains two decimals, so "199" becomes "199.00"; "199.5" already
            // contains a dot and is sent unchanged.
            if (!amount.contains(".")) {
                amount = amount + ".00";

            }
            // Both values are stored on the activity so they remain available after this static
            // call returns.
            context.planType = planType;
            context.transactionId = "TID" + System.currentTimeMillis();
            EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(context);
            builder.b = PaymentApp.ALL;
            builder.c = upiId;
            builder.d = "Default";
            builder.f = context.transactionId;
            builder.g = context.transactionId;
            builder.e = "";
            builder.h = planName;
            builder.i = amount;
            try {
                EasyUpiPayment payment = builder.a();
                // The listener is static and replaced on every call, so it always refers to the
                // activity from the latest payment attempt.
                PaymentChooseActivity.listener = new SubscriptionBuyCallback(context);
                Intent intent = new Intent(payment.a, PaymentChooseActivity.class);
                intent.putExtra("payment", payment.b);
                payment.a.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        } else {
            AlertDialog.Builder a = new AlertDialog.Builder(context);
            a.setTitle("Payment Method Issue");
            a.setMessage("A problem has been detected with the plan here so please choose another plan or try closing and reopening the app");
            a.setPositiveButton("Ok Try", new DismissDialogListener());
            a.show();
        }
    }

    /**
     * Review is offered only when AppConfig.reviewEnabled is set and opens UploadScreenshot with
     * HomeGo true. Try again and cancelling (back or an outside tap) both restart HomeActivity in
     * a cleared task. The sheet is built on the given context, but navigation and finish always
     * act on this activity.
     */
    public final void showSuccessPopup(final Activity context) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.layout_done_popup, null);
        bottomSheet.setContentView(sheetView);
        bottomSheet.setCanceledOnTouchOutside(true);
        final TextView planNameView = sheetView.findViewById(R.id.tvPlanName);
        final TextView planPriceView = sheetView.findViewById(R.id.tvMainPrices);
        final AppCompatButton tryAgainBtn = sheetView.findViewById(R.id.btnTryAgain);
        final LinearLayout reviewBtn = sheetView.findViewById(R.id.btnReview);

        if (AppConfig.reviewEnabled) {
            reviewBtn.setVisibility(View.VISIBLE);
        } else {
            reviewBtn.setVisibility(View.GONE);
        }
        planNameView.setText(selectedPlan.getName());
        planPriceView.setText("₹ " + selectedPlan.getPrice());
        reviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                startActivity(new Intent(HollywoodSubscriptionBuyActivity.this, UploadScreenshot.class)
                        .putExtra("HomeGo", true));
                finish();
            }
        });
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                // Clearing the task leaves HomeActivity as the only screen, and finish closes this
                // one as well.
                startActivity(new Intent(HollywoodSubscriptionBuyActivity.this, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
        bottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                dialog.dismiss();

                startActivity(new Intent(HollywoodSubscriptionBuyActivity.this, HomeActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }
        });
        bottomSheet.show();

    }

    public final void showFailurePopup(final Activity context) {
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.layout_fails_popup, null);
        bottomSheet.setContentView(sheetView);
        final TextView planNameView = sheetView.findViewById(R.id.tvPlanName);
        final TextView planPriceView = sheetView.findViewById(R.id.tvMainPrices);
        final ImageView closePopup = sheetView.findViewById(R.id.ivClose);
        final AppCompatButton tryAgainBtn = sheetView.findViewById(R.id.btnTryAgain);
        // The stored "UPIFails" value is used unless it is stored as an empty string, in which
        // case the initial literal stays.
        String failUpiId = "merchant.upi@example";
        if (!preferenceHelper.prefs.getString("UPIFails", "merchant.upi@example").equalsIgnoreCase("")) {
            failUpiId = preferenceHelper.prefs.getString("UPIFails", "merchant.upi@example");
        }

        // Alternate between the fallback UPI id and the regular one on each failure
        if (!AppConfig.getInstance().useFallbackUpi) {
            // The flag lives in the AppConfig singleton, so it carries over between failures: the
            // first failure switches to the fallback id, the next switches back to the "upi"
            // preference, which is empty if that key is absent.
            AppConfig.getInstance().useFallbackUpi = true;
            AppConfig.getInstance().upiId = failUpiId;
        } else {
            AppConfig.getInstance().useFallbackUpi = false;
            AppConfig.getInstance().upiId = preferenceHelper.prefs.getString("upi", "");
        }

        planNameView.setText(selectedPlan.getName());
        planPriceView.setText("₹ " + selectedPlan.getPrice());
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                // The retry reuses the selected plan's price, type and product name with whatever
                // UPI id the toggle above just chose; a price rendered as "99" is padded to
                // "99.00" by startUpiPayment.
                planTime = selectedPlan.getPlanTime();
                startUpiPayment(HollywoodSubscriptionBuyActivity.this, AppConfig.getInstance().upiId, String.valueOf(selectedPlan.getPrice()), selectedPlan.getType(), selectedPlan.getProductName());
            }
        });
        // The close icon only dismisses the sheet and leaves the user on the plan pager.
        closePopup.setOnClickListener(new DismissClickListener(bottomSheet));
        sheetView.findViewById(R.id.btnChangePlan).setOnClickListener(new DismissDialogClickListener(bottomSheet));
        bottomSheet.show();
    }

    /** The plans' Buy button: the adapter reads this screen from it. */
    public static final class BuyClickListener implements SubscriptionPagerAdapter.OnBuyClickListener {
        /**
         * Holds the screen for as long as the adapter keeps this listener.
         */
        public final HollywoodSubscriptionBuyActivity activity;

        public BuyClickListener(HollywoodSubscriptionBuyActivity activity) {
            this.activity = activity;
        }
    }
}
