/*
 * Click handler that only dismisses the bottom sheet it was built with, so any follow-up
 * navigation must be attached somewhere else.
 */
package com.daldavan;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;

    public DismissClickListener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        bottomSheet.dismiss();
    }
}
