/*
 * Loads the drive's items on a background task and shows their names in a multiple-choice list;
 * each tap rebuilds the static selection from the checked rows. Sil and Kalıcı sil ask for
 * confirmation, then a bulk delete task shows a cancellable progress dialog, calls the delete
 * service once per selected item and reloads the list. Link sharing and history act only on the
 * first selected item. The static is_canceled flag and the static selection list are shared by the
 * fragment and its nested listener classes, which reach the fragment through their parent chain.
 * The date field opens a picker and writes the chosen date as dd.MM.yyyy.
 */
package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.miralix.android.divvydrive.Dosyalar_Sayfasi.DosyaGecmisi.DosyaGecmisi;
import com.miralix.android.divvydrive.Dosyalar_Sayfasi.DosyaGecmisi.DosyaGecmisiAdapter;
import com.miralix.android.divvydrive.Dosyalar_Sayfasi.LinklePaylas.KlasorLinklePaylasDialog;
import com.miralix.android.divvydrive.File_Folder;
import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.ServiceUrls;
import com.miralix.android.divvydrive.Ticket;
import com.miralix.android.divvydrive.Utils.ConvertTypes;
import com.miralix.android.divvydrive.Utils.Functions;
import com.miralix.android.divvydrive.WebRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The files page: the folders and files of the drive in a list with check boxes, and what can be done with the
 * checked ones: delete to the trash or for good, share as a link, see the history.
 */
public class Fragment_Folders extends Fragment {
    /**
     * Raised by the progress dialog's cancel button; the bulk delete stops before its next item.
     */
    public static boolean is_canceled = false;
    /**
     * The checked items, in list order.
     */
    public static List<File_Folder> selectFolderListModel = new ArrayList<>();
    /**
     * Set by ProgressDialogGoster.run on the UI thread, then dismissed by the delete task's
     * onPostExecute or by the cancel button; it stays null until the first bulk delete starts.
     */
    Dialog progress_dialog;
    /**
     * Replaced on each load; the adapter is built from it in the same order, so a list position is
     * also an index into this list.
     */
    private List<File_Folder> folderList = new ArrayList<>();
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_folders, container, false);
        listView = root.findViewById(R.id.klasorList);
        // Multiple-choice mode makes each tap toggle a row and keeps the checked positions that
        // the item listener reads.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is rebuilt from scratch on every tap, so it follows list order
                // rather than tap order: checking row 3 and then row 1 gives [item 1, item 3].
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                selectFolderListModel.clear();
                for (int i = 0; i < folderList.size(); i++) {
                    if (checked.get(i)) {
                        selectFolderListModel.add(folderList.get(i));
                    }
                }
            }
        });
        // Sil and Kalıcı sil share one listener, which tells them apart by the button's id.
        SilListener silListener = new SilListener(this);
        // One listener for both buttons; SilListener.onClick chooses the mode from the clicked
        // view's id.
        root.findViewById(R.id.btnSil).setOnClickListener(silListener);
        root.findViewById(R.id.btnKaliciSil).setOnClickListener(silListener);
        root.findViewById(R.id.btnLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secimVarMi()) {
                    KlasorLinklePaylasDialog dialog = new KlasorLinklePaylasDialog();
                    // Only the first item in the selection is shared, even when more are checked.
                    dialog.setParameter(selectFolderListModel.get(0), null);
                    dialog.show(getParentFragmentManager(), "KlasorLinklePaylasDialog");
                }
            }
        });
        root.findViewById(R.id.btnGecmis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secimVarMi()) {
                    // History is fetched for the first item in the selection only.
                    new DosyaGecmisiGetir(selectFolderListModel.get(0)).execute();
                }
            }
        });
        EditText tarih = root.findViewById(R.id.etTarih);
        tarih.setOnClickListener(new TarihSecListener(this, tarih));
        // The list is static and outlives the view, so a new view starts with an empty selection
        // to match its unchecked rows.
        selectFolderListModel.clear();
        new KlasorIcerigiGetir().execute();
        return root;
    }

    private boolean secimVarMi() {
        if (selectFolderListModel.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_das_user), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public class KlasorIcerigiGetir extends AsyncTask<Void, Void, List<File_Folder>> {
        @Override
        protected List<File_Folder> doInBackground(Void... voids) {
            // The whole ticket is the only parameter; WebRequest returns "" when the call fails.
            String response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorIcerigiGetir(), Ticket.getWholeTicket(getActivity()));
            return ConvertTypes.getInstance().ParseJsonKlasorIcerigi(response);
        }

        @Override
        protected void onPostExecute(List<File_Folder> list) {
            // folderList is replaced before the adapter is set, so item taps index into the new
            // data.
            folderList = list;
            List<String> adlar = new ArrayList<>();
            for (File_Folder file : list) {
                adlar.add(file.getAdi());
            }
            // Clears the old checks; otherwise a checked position could point at a different item
            // once the list has changed.
            listView.clearChoices();
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, adlar));
        }
    }

    /**
     * Deletes the checked items one by one, to the trash or for good, until the progress dialog is cancelled.
     */
    public class TopluKlasorDosyaSil extends AsyncTask<Void, Void, Integer> {
        private final boolean kaliciSil;

        public TopluKlasorDosyaSil(boolean kaliciSil) {
            this.kaliciSil = kaliciSil;
        }

        @Override
        protected void onPreExecute() {
            // Reset before each run, so a cancel from an earlier run does not stop this one at
            // once.
            is_canceled = false;
            // onPreExecute runs on the UI thread, so runOnUiThread runs the dialog builder at once
            // and the dialog is shown before doInBackground starts.
            getActivity().runOnUiThread(new ProgressDialogGoster(Fragment_Folders.this));
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int silinen = 0;
            // The ticket is read once and reused for every item.
            String ticket = Ticket.getWholeTicket(getActivity());
            // Iterates a copy of the selection, so a tap that rebuilds the static list during the
            // run does not disturb the loop.
            for (File_Folder file : new ArrayList<>(selectFolderListModel)) {
                // The flag is checked only between items: the call in progress completes, and
                // items already deleted stay deleted.
                if (is_canceled) {
                    break;
                }
                // Builds "ticket~id~kaliciSil". The boolean is written as "true" or "false", e.g.
                // "T~42~false" sends item 42 to the trash.
                String params = ticket + "~" + file.getId() + "~" + kaliciSil;
                // Only an exact "true" answer counts; a failed call returns "" and is not counted.
                // If three items are sent and one fails, silinen is 2.
                if (WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorDosyaSil(), params).equals("true")) {
                    silinen++;
                }
            }
            return silinen;
        }

        @Override
        protected void onPostExecute(Integer silinen) {
            // Dismisses the dialog even after a cancel, then clears the selection and reloads,
            // because deleted items have left the listing.
            progress_dialog.dismiss();
            selectFolderListModel.clear();
            new KlasorIcerigiGetir().execute();
            Toast.makeText(getActivity(), getString(R.string.silinen_oge_sayisi, silinen), Toast.LENGTH_SHORT).show();
        }
    }

    public class DosyaGecmisiGetir extends AsyncTask<Void, Void, List<DosyaGecmisi>> {
        private final File_Folder file;

        DosyaGecmisiGetir(File_Folder file) {
            this.file = file;
        }

        @Override
        protected List<DosyaGecmisi> doInBackground(Void... voids) {
            // Sends "ticket~id" for the chosen item.
            String params = Ticket.getWholeTicket(getActivity()) + "~" + file.getId();
            return ConvertTypes.getInstance().ParseJsonDosyaGecmisi(WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getDosyaGecmisiGetir(), params));
        }

        @Override
        protected void onPostExecute(List<DosyaGecmisi> gecmis) {
            // The adapter's click listener is null, so the history rows can be shown but not
            // tapped.
            new AlertDialog.Builder(getActivity()).setTitle(file.getAdi())
                    .setAdapter(new DosyaGecmisiAdapter(getActivity(), gecmis), null).show();
        }
    }

    static class ProgressDialogGoster implements Runnable {
        final Fragment_Folders fragment;

        ProgressDialogGoster(final Fragment_Folders fragment) {
            this.fragment = fragment;
        }

        /**
         * Builds the bulk delete's progress dialog, a spinner and a cancel button, and shows it.
         */
        public void run() {
            final Dialog dialog = new Dialog(this.fragment.getActivity());
            final LinearLayout layout = new LinearLayout(dialog.getContext());
            layout.addView(new ProgressBar(dialog.getContext()));
            final Button iptal = new Button(dialog.getContext());
            iptal.setText(R.string.iptal);
            iptal.setOnClickListener(new IptalListener(this));
            layout.addView(iptal);
            dialog.setContentView(layout);
            // Not cancelable, so only the Iptal button closes it early, and that button also
            // raises the flag that stops the delete loop.
            dialog.setCancelable(false);
            // Stored on the fragment so that the task's onPostExecute and IptalListener can
            // dismiss this dialog.
            this.fragment.progress_dialog = dialog;
            dialog.show();
        }
    }

    static class IptalListener implements View.OnClickListener {
        final ProgressDialogGoster parent;

        IptalListener(final ProgressDialogGoster parent) {
            this.parent = parent;
        }

        public void onClick(final View view) {
            // The flag is read by doInBackground before its next item; the dialog closes now,
            // while the item already in progress still completes.
            Fragment_Folders.is_canceled = true;
            this.parent.fragment.progress_dialog.dismiss();
        }
    }

    static class SilListener implements View.OnClickListener {
        final Fragment_Folders fragment;

        SilListener(final Fragment_Folders fragment) {
            this.fragment = fragment;
        }

        /**
         * Asks before deleting: Kalıcı sil deletes for good, Sil moves to the trash.
         */
        public void onClick(final View view) {
            // Only btnKaliciSil means delete for good; any other id, in practice btnSil, means the
            // trash.
            final boolean kaliciSil = view.getId() == R.id.btnKaliciSil;
            final Functions.AlertDialogListener listener = kaliciSil ? new KaliciSilOnayListener(this) : new SilOnayListener(this);
            Functions.alertDialog(fragment.getActivity(), fragment.getString(kaliciSil ? R.string.kalici_sil : R.string.sil), fragment.getString(kaliciSil ? R.string.kalici_sil_sorusu : R.string.sil_sorusu), fragment.getString(R.string.evet), fragment.getString(R.string.hayir), listener);
        }
    }

    static class SilOnayListener implements Functions.AlertDialogListener {
        final SilListener parent;

        SilOnayListener(final SilListener parent) {
            this.parent = parent;
        }

        @Override
        public void negativeListener(final Dialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void positiveListener(final Dialog dialog) {
            // Starts only with a non-empty selection; with none it shows a toast and leaves the
            // confirm dialog open.
            if (Fragment_Folders.selectFolderListModel.size() > 0) {
                this.parent.fragment.new TopluKlasorDosyaSil(false).execute();
                dialog.dismiss();
                return;
            }
            Toast.makeText(this.parent.fragment.getActivity(), this.parent.fragment.getString(R.string.select_das_user), Toast.LENGTH_SHORT).show();
        }
    }

    static class KaliciSilOnayListener implements Functions.AlertDialogListener {
        final SilListener parent;

        KaliciSilOnayListener(final SilListener parent) {
            this.parent = parent;
        }

        @Override
        public void negativeListener(final Dialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void positiveListener(final Dialog dialog) {
            // Same check as SilOnayListener, but it starts the task with kaliciSil true.
            if (Fragment_Folders.selectFolderListModel.size() > 0) {
                this.parent.fragment.new TopluKlasorDosyaSil(true).execute();
                dialog.dismiss();
                return;
            }
            Toast.makeText(this.parent.fragment.getActivity(), this.parent.fragment.getString(R.string.select_das_user), Toast.LENGTH_SHORT).show();
        }
    }

    static class TarihSecListener implements View.OnClickListener {
        final Fragment_Folders fragment;
        final EditText editText;

        TarihSecListener(final Fragment_Folders fragment, final EditText editText) {
            this.fragment = fragment;
            this.editText = editText;
        }

        /**
         * Opens a date picker on today; the picked date is written into the edit text.
         */
        public void onClick(final View view) {
            // The picker opens on today's date from the device calendar.
            final Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this.fragment.getActivity(), new TarihYazListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    static class TarihYazListener implements DatePickerDialog.OnDateSetListener {
        final TarihSecListener parent;

        TarihYazListener(final TarihSecListener parent) {
            this.parent = parent;
        }

        public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
            // DatePicker months are zero-based
            final int displayMonth = month + 1;
            // Pads the day to two digits: 5 becomes "05" and 12 stays "12".
            final StringBuilder append = new StringBuilder().append((dayOfMonth < 10) ? "0" + dayOfMonth : Integer.valueOf(dayOfMonth)).append(".");
            Object s;
            // Pads the month the same way: March arrives as 2, becomes 3 and is written "03", so 5
            // March 2027 gives "05.03.2027".
            if (displayMonth < 10) {
                s = "0" + displayMonth;
            }
            else {
                s = Integer.valueOf(displayMonth);
            }
            // The year is appended as it is, without padding.
            parent.editText.setText(append.append(s).append(".").append(year).toString());
        }
    }
}
