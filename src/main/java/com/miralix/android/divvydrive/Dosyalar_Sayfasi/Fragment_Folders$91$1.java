package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.view.View;

class Fragment_Folders$91$1 implements View.OnClickListener {
    final Fragment_Folders$91 this$1;

    Fragment_Folders$91$1(final Fragment_Folders$91 fragment_Folders$91) {
        this.this$1 = fragment_Folders$91;
    }

    /**
     * Raises the static cancel flag, shared by every Fragment_Folders instance, before closing the
     * progress dialog.
     */
    public void onClick(final View view) {
        Fragment_Folders.is_canceled = true;
        this.this$1.this$0.progress_dialog.dismiss();
    }
}
