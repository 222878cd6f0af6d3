/*
 * Collects UI helpers for the pages. PaylasimTarihSaatInit needs the shared instance from
 * getInstance, whose context is swapped on every call, while the date converter and the two-button
 * dialog are static. The dialog leaves closing to its listener instead of closing on a click.
 */
package com.miralix.android.divvydrive.Utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Helpers shared by the pages: dates, pickers and the two-button question dialog.
 */
public class Functions {
    /**
     * The download count that means no limit.
     */
    public static final String MAX_INT = String.valueOf(Integer.MAX_VALUE);
    private static Functions instance;
    /**
     * Replaced on each getInstance call, so the pickers open on the context passed most recently.
     */
    private Context context;

    public static Functions getInstance(Context context) {
        if (instance == null) {
            instance = new Functions();
        }
        instance.context = context;
        return instance;
    }

    /**
     * A date picker, then a time picker, writing "dd.MM.yyyy HH:mm" into the edit text.
     */
    public void PaylasimTarihSaatInit(final EditText editText) {
        // Starts at the current moment, seeds the initial values of both pickers, and is then
        // overwritten with the chosen date and time.
        final Calendar calendar = Calendar.getInstance();
        // The time picker opens only from this date callback, and the edit text is written only
        // after both pickers are confirmed.
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // DatePicker months are 0-based like Calendar's, so picking May passes 4
                        // and the text becomes, for example, "20.05.2031 14:30".
                        calendar.set(year, month, dayOfMonth, hourOfDay, minute);
                        editText.setText(DateFormat.format("dd.MM.yyyy HH:mm", calendar));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * "dd.MM.yyyy HH:mm:ss" into "yyyy-MM-dd HH:mm:ss".
     */
    public static String stringDateConverter(String date) throws ParseException {
        // The parse requires seconds, so "20.05.2031 14:30:00" becomes "2031-05-20 14:30:00",
        // while the picker's "20.05.2031 14:30" throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault()).parse(date));
    }

    /**
     * A dialog with two buttons; each hands the dialog to the listener, which decides whether it closes.
     */
    public static void alertDialog(Activity activity, String title, String message, String positiveText, String negativeText, final AlertDialogListener listener) {
        // The buttons get null listeners and are fetched only after show(), because getButton
        // returns null before that. The click listeners set below replace the default handler, so
        // a click no longer closes the dialog by itself.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, null).setNegativeButton(negativeText, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.positiveListener(dialog);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.negativeListener(dialog);
            }
        });
    }

    /**
     * Implementations receive the shown dialog and must dismiss it themselves for it to close.
     */
    public interface AlertDialogListener {
        void positiveListener(Dialog dialog);

        void negativeListener(Dialog dialog);
    }
}
