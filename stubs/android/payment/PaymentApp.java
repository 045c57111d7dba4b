// Part of the stand-in for the UPI payment library (not served): which UPI apps may take the payment.
package payment;

public enum PaymentApp {
    ALL
}
