/*
 * Reformats the whole field after every edit by pulling out its digits and laying them into the
 * mask again from the start.
 */
package com.miralix.android.divvydrive.Utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lays the typed digits into a mask, '#' standing for a digit: "(###) ### ## ##" shows 2125550123 as
 * "(212) 555 01 23".
 */
public class MaskWatcher implements TextWatcher {
    private final String mask;
    private boolean isRunning = false;

    public MaskWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // editable.replace below fires afterTextChanged again, and this flag makes that nested
        // call return at once.
        if (isRunning) {
            return;
        }
        isRunning = true;
        // Dropping non-digits first means the mask characters inserted last time are not counted
        // as input.
        String digits = editable.toString().replaceAll("[^0-9]", "");
        StringBuilder masked = new StringBuilder();
        // Stops when the digits run out, so no literal follows the last digit: "53212" gives
        // "(532) 12". Digits beyond the mask's count of '#' are dropped.
        for (int i = 0, digit = 0; i < mask.length() && digit < digits.length(); i++) {
            masked.append(mask.charAt(i) == '#' ? digits.charAt(digit++) : mask.charAt(i));
        }
        editable.replace(0, editable.length(), masked);
        isRunning = false;
    }
}
