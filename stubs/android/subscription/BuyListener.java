// Part of the stand-in for the UPI payment library (not served): what the payment screen reports back.
package subscription;

public interface BuyListener {
    /** The UPI app reported the payment done. */
    void onPaid(String transactionId);

    /** The payment was not made: refused, cancelled, or no UPI app took it. */
    void onNotPaid();
}
