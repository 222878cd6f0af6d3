package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class Fragment_Folders$97$1 implements DatePickerDialog.OnDateSetListener {
    final Fragment_Folders$97 this$1;

    Fragment_Folders$97$1(final Fragment_Folders$97 fragment_Folders$97) {
        this.this$1 = fragment_Folders$97;
    }

    /**
     * Writes the date as dd.MM.yyyy into the captured edit text. For example, day 5 with month
     * index 2 gives "05.03." followed by the year.
     */
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        // DatePicker months are zero-based
        final int displayMonth = month + 1;
        final Fragment_Folders$97 parent = this.this$1;
        // Days below 10 get a leading zero, so the day part is always two digits.
        final StringBuilder append = new StringBuilder().append((dayOfMonth < 10) ? (Object) ("0" + dayOfMonth) : (Object) Integer.valueOf(dayOfMonth)).append(".");
        Object s;
        // Months are padded the same way after the zero-based shift.
        if (displayMonth < 10) {
            s = "0" + displayMonth;
        }
        else {
            s = Integer.valueOf(displayMonth);
        }
        parent.val$editText.setText(append.append(s).append(".").append(year).toString());
    }
}
