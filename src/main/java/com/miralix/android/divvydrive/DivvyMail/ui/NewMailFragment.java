/*
 * Shows the sending address for a new mail, taken from the account left in the static fields
 * before the fragment is shown.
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
import com.miralix.android.divvydrive.R;

import java.util.List;

/**
 * The new-mail screen, sending from the account that the folder list hands over.
 */
public class NewMailFragment extends DialogFragment {
    public static List<clsMailKullanicisi> mailKullanicisiList;
    public static clsMailKullanicisi clsMailKullanicisi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView gonderen = new TextView(getContext());
        // clsMailKullanicisi must be set before the view is created; its e-mail address is passed
        // as the format argument of the mail_gonderen string.
        gonderen.setText(getString(R.string.mail_gonderen, clsMailKullanicisi.getePosta()));
        return gonderen;
    }
}
