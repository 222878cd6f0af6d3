package com.miralix.android.divvydrive.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Days left until a date.
 */
public class DateStringFormat {
    /**
     * Whole days from now to the date ("dd.MM.yyyy HH:mm" or "yyyy-MM-dd HH:mm:ss"): negative once it has passed,
     * 0 for empty or unreadable text.
     */
    public int DateBetweenNow(String date) {
        for (String pattern : new String[]{"dd.MM.yyyy HH:mm", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                long millis = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime() - System.currentTimeMillis();
                return (int) Math.floorDiv(millis, 24L * 60 * 60 * 1000);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}
