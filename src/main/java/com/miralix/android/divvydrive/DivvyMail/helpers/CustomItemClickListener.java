package com.miralix.android.divvydrive.DivvyMail.helpers;

import android.view.View;

/**
 * Taps on a list row and on its menu.
 */
public interface CustomItemClickListener {
    void onItemClick(View v, int position);

    void onItemMenuClick(View v, int position);
}
