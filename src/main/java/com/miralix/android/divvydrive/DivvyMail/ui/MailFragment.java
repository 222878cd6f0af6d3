/*
 * Shows the name of the chosen mail folder as a plain title view. Callers fill the public static
 * fields and then show the instance that getInstance creates on first use and returns on every
 * later call. The fields and that instance therefore outlive any single showing.
 */
package com.miralix.android.divvydrive.DivvyMail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKullanicisi;

import java.util.List;

/**
 * The mails of one folder. The statics are set by the folder list before the shared instance is shown.
 */
public class MailFragment extends DialogFragment {
    public static MailFragment instance;
    public static String klasorTamAdi;
    public static String klasorAdi;
    public static String mailHesapID;
    public static String aramaMetni;
    public static List<clsMailKullanicisi> clsMailKullanicisiList;
    public static clsMailKullanicisi clsMailKullanicisi;

    public static MailFragment getInstance() {
        if (instance == null) {
            instance = new MailFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView baslik = new TextView(getContext());
        // klasorAdi is read only when the view is created, so it must be set before the fragment
        // is shown.
        baslik.setText(klasorAdi);
        return baslik;
    }
}
