// Stand-in for the UPI payment library, which is not served. It checks and holds a payment's
// details; its payment screen (ui.PaymentChooseActivity) answers "not paid".
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import java.io.Serializable;

import payment.PaymentApp;

public final class EasyUpiPayment {
    /** The screen that asks for the payment. */
    public final Activity a;
    /** The payment's details, handed to the payment screen as extra "payment". */
    public final Payment b;

    EasyUpiPayment(Activity activity, Payment payment) {
        this.a = activity;
        this.b = payment;
    }

    /** One payment: payee, amount and references. */
    public static final class Payment implements Serializable {
        public final PaymentApp app;
        public final String payeeVpa, payeeName, merchantCode, transactionId, transactionRefId, description, amount;

        Payment(Builder builder) {
            app = builder.b;
            payeeVpa = builder.c;
            payeeName = builder.d;
            merchantCode = builder.e;
            transactionId = builder.f;
            transactionRefId = builder.g;
            description = builder.h;
            amount = builder.i;
        }
    }

    public static final class Builder {
        public final Activity activity;
        /** The UPI apps offered. */
        public PaymentApp b;
        /** Payee VPA, payee name, merchant code, transaction id, transaction reference, description, amount. */
        public String c, d, e, f, g, h, i;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Checks the details as a UPI request needs them and builds the payment. */
        public EasyUpiPayment a() {
            if (c == null || !c.matches("[\\w.\\-]+@[\\w.\\-]+")) {
                throw new IllegalStateException("Payee VPA is not valid");
            }
            if (i == null || !i.matches("\\d+\\.\\d{2}")) {
                throw new IllegalStateException("Amount must have two decimal places");
            }
            if (f == null || f.isEmpty() || g == null || g.isEmpty()) {
                throw new IllegalStateException("Transaction id and reference are required");
            }
            return new EasyUpiPayment(activity, new Payment(this));
        }
    }
}
