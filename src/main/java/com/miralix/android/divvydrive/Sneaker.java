/*
 * Shows every message as a long Toast on the given activity, whatever its kind, so success, error
 * and the warnings all look alike to the user.
 */
package com.miralix.android.divvydrive;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows short messages to the user as a Toast.
 */
public class Sneaker {
    private final Activity activity;

    public Sneaker(Activity activity) {
        this.activity = activity;
    }

    public Sneaker(Activity activity, View view) {
        this(activity);
    }

    public void success(String message) {
        show(message);
    }

    public void error(String message) {
        show(message);
    }

    public void warning(String message) {
        show(message);
    }

    /**
     * Title and message become two lines of one toast, so "Uyarı" and a text give "Uyarı\n"
     * followed by the text.
     */
    public void warning(String title, String message, boolean autoHide) {
        show(title + "\n" + message);
    }

    private void show(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
