package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.view.View;

import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.Utils.Functions;

class Fragment_Folders$94 implements View.OnClickListener {
    final Fragment_Folders this$0;

    Fragment_Folders$94(final Fragment_Folders fragment_Folders) {
        this.this$0 = fragment_Folders;
    }

    /**
     * Asks before deleting: Kalıcı sil deletes for good, Sil moves to the trash.
     */
    public void onClick(final View view) {
        final Fragment_Folders fragment = this.this$0;
        final boolean kaliciSil = view.getId() == R.id.btnKaliciSil;
        final Functions.AlertDialogListener listener = kaliciSil ? new Fragment_Folders$94$2(this) : new Fragment_Folders$94$1(this);
        Functions.alertDialog(fragment.getActivity(), fragment.getString(kaliciSil ? R.string.kalici_sil : R.string.sil), fragment.getString(kaliciSil ? R.string.kalici_sil_sorusu : R.string.sil_sorusu), fragment.getString(R.string.evet), fragment.getString(R.string.hayir), listener);
    }
}
