package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

class Fragment_Folders$97 implements View.OnClickListener {
    final Fragment_Folders this$0;
    final EditText val$editText;

    Fragment_Folders$97(final Fragment_Folders fragment_Folders, final EditText editText) {
        this.this$0 = fragment_Folders;
        this.val$editText = editText;
    }

    /**
     * Opens a date picker on today; the picked date is written into the edit text.
     */
    public void onClick(final View view) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this.this$0.getActivity(), new Fragment_Folders$97$1(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
