package com.miralix.android.divvydrive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date texts shared by the pages, and the flag that a page sets when it hands the user to another app.
 */
public class CommonFeaturesController {
    private static boolean isExternalIntent;

    /**
     * "dd.MM.yyyy HH:mm:ss" into the Turkish long form, e.g. "5 Mart 2027 14:30".
     */
    public static String dateTurkish(String date) throws ParseException {
        Locale turkish = new Locale("tr", "TR");
        return new SimpleDateFormat("d MMMM yyyy HH:mm", turkish).format(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", turkish).parse(date));
    }

    /**
     * A service date "yyyy-MM-dd'T'HH:mm:ss" in the given pattern; "" when it can't be read.
     */
    public static String createDateFormat(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }

    public static void setIsExternalIntent(boolean isExternalIntent) {
        CommonFeaturesController.isExternalIntent = isExternalIntent;
    }
}
