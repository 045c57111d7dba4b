// Stand-in for the UPI payment library's payment screen, which is not served. No UPI app takes
// the payment here, so it reports "not paid" to the listener and closes. Only a test's own call
// to answerPaid(true) makes it report the payment done.
package dev.shreyaspatil.easyupipayment.ui;

import android.app.Activity;
import android.os.Bundle;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import subscription.BuyListener;

public final class PaymentChooseActivity extends Activity {
    /** Told how the payment ended; set just before this screen starts. */
    public static BuyListener listener;
    private static boolean answersPaid;

    /** For tests only: whether the next payments are reported done. */
    public static void answerPaid(boolean paid) {
        answersPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EasyUpiPayment.Payment payment = (EasyUpiPayment.Payment) getIntent().getSerializableExtra("payment");
        finish();
        if (listener != null) {
            if (answersPaid && payment != null) {
                listener.onPaid(payment.transactionId);
            } else {
                listener.onNotPaid();
            }
        }
    }
}
