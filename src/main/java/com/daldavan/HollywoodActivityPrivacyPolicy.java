/*
 * Shows the privacy policy layout and wires the back icon to BackClickListener; the base onCreate
 * runs first, so the network checker gets its context before anything else.
 */
package com.daldavan;

import android.os.Bundle;

import base.BaseActivity;

import com.maxsa.hollywoodwebshow.R;

/** The app's privacy policy, with a back control. */
public class HollywoodActivityPrivacyPolicy extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
    }
}
