package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.miralix.android.divvydrive.R;

class Fragment_Folders$91 implements Runnable {
    final Fragment_Folders this$0;

    Fragment_Folders$91(final Fragment_Folders fragment_Folders) {
        this.this$0 = fragment_Folders;
    }

    /**
     * Builds the bulk delete's progress dialog, a spinner and a cancel button, and shows it.
     */
    public void run() {
        final Dialog dialog = new Dialog(this.this$0.getActivity());
        final LinearLayout layout = new LinearLayout(dialog.getContext());
        layout.addView(new ProgressBar(dialog.getContext()));
        final Button iptal = new Button(dialog.getContext());
        iptal.setText(R.string.iptal);
        iptal.setOnClickListener(new Fragment_Folders$91$1(this));
        layout.addView(iptal);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        this.this$0.progress_dialog = dialog;
        dialog.show();
    }
}
