package com.daldavan;

import android.app.Activity;
import android.view.View;

/**
 * Used as the back icon's handler in CategoryAllActivity: it acts as the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ((Activity) view.getContext()).onBackPressed();
    }
}
