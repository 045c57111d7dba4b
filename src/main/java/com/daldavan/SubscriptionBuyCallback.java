package com.daldavan;

/**
 * Keeps the activity it was built with; the final reference never changes afterwards.
 */
public final class SubscriptionBuyCallback implements subscription.BuyListener {

    public final HollywoodSubscriptionBuyActivity activity;

    public SubscriptionBuyCallback(HollywoodSubscriptionBuyActivity hollywoodSubscriptionBuyActivity) {
        this.activity = hollywoodSubscriptionBuyActivity;
    }
}
