package com.miralix.android.divvydrive;

import android.content.Context;

/**
 * The values that sign-in keeps in SharedPreferences, sent with every service call; "" without sign-in.
 */
public class Ticket {
    private static String get(Context context, String key) {
        return context.getSharedPreferences("Ticket", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getWholeTicket(Context context) {
        return get(context, "wholeTicket");
    }

    public static String getMyDivvyDriveParam(Context context) {
        return get(context, "myDivvyDriveParam");
    }
}
