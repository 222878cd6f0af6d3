package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.Dialog;
import android.widget.Toast;

import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.Utils.Functions;

class Fragment_Folders$94$2 implements Functions.AlertDialogListener {
    final Fragment_Folders$94 this$1;

    Fragment_Folders$94$2(final Fragment_Folders$94 fragment_Folders$94) {
        this.this$1 = fragment_Folders$94;
    }

    @Override
    public void negativeListener(final Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveListener(final Dialog dialog) {
        // With an empty selection the dialog stays open and only a toast is shown.
        if (Fragment_Folders.selectFolderListModel.size() > 0) {
            // This listener differs from its sibling only by passing true to the task; the dialog
            // closes after execute is called.
            this.this$1.this$0.new TopluKlasorDosyaSil(true).execute(new Void[0]);
            dialog.dismiss();
            return;
        }
        Toast.makeText(this.this$1.this$0.getActivity(), this.this$1.this$0.getString(R.string.select_das_user), 0).show();
    }
}
