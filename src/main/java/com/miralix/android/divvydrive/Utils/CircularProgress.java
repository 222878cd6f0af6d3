/*
 * Holds one title-less Dialog that shows only a ProgressBar. Callers show it before a service call
 * and must dismiss it themselves afterwards.
 */
package com.miralix.android.divvydrive.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A small dialog with a spinning ProgressBar, shown while a service call runs.
 */
public class CircularProgress {
    private final Dialog dialog;

    public CircularProgress(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and outside touches do not close it, so only DismissCircularProgress does.
        dialog.setCancelable(false);
    }

    public void ShowCircularProgress() {
        dialog.show();
    }

    public void DismissCircularProgress() {
        // Skips dismiss when the dialog is not showing, so calling this twice, or before
        // ShowCircularProgress, does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
