package com.daldavan;

import android.view.View;

/**
 * Used as the back icon's handler in CategoryAllActivity. Its onClick body is empty.
 */
public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
