package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.Dialog;
import android.widget.Toast;

import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.Utils.Functions;

class Fragment_Folders$94$1 implements Functions.AlertDialogListener {
    final Fragment_Folders$94 this$1;

    Fragment_Folders$94$1(final Fragment_Folders$94 fragment_Folders$94) {
        this.this$1 = fragment_Folders$94;
    }

    @Override
    public void negativeListener(final Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void positiveListener(final Dialog dialog) {
        // Deletion starts only when at least one folder is selected; otherwise the dialog stays
        // open and a toast asks for a selection.
        if (Fragment_Folders.selectFolderListModel.size() > 0) {
            // The task gets false here; the sibling listener passes true.
            this.this$1.this$0.new TopluKlasorDosyaSil(false).execute(new Void[0]);
            dialog.dismiss();
            return;
        }
        Toast.makeText(this.this$1.this$0.getActivity(), this.this$1.this$0.getString(R.string.select_das_user), 0).show();
    }
}
