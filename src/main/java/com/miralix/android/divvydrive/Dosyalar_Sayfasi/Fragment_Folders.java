package com.miralix.android.divvydrive.Dosyalar_Sayfasi;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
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
import com.miralix.android.divvydrive.WebRequest;

import java.util.ArrayList;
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
    Dialog progress_dialog;
    private List<File_Folder> folderList = new ArrayList<>();
    private ListView listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_folders, container, false);
        listView = root.findViewById(R.id.klasorList);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        Fragment_Folders$94 silListener = new Fragment_Folders$94(this);
        root.findViewById(R.id.btnSil).setOnClickListener(silListener);
        root.findViewById(R.id.btnKaliciSil).setOnClickListener(silListener);
        root.findViewById(R.id.btnLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secimVarMi()) {
                    KlasorLinklePaylasDialog dialog = new KlasorLinklePaylasDialog();
                    dialog.setParameter(selectFolderListModel.get(0), null);
                    dialog.show(getParentFragmentManager(), "KlasorLinklePaylasDialog");
                }
            }
        });
        root.findViewById(R.id.btnGecmis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secimVarMi()) {
                    new DosyaGecmisiGetir(selectFolderListModel.get(0)).execute();
                }
            }
        });
        EditText tarih = root.findViewById(R.id.etTarih);
        tarih.setOnClickListener(new Fragment_Folders$97(this, tarih));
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
            String response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorIcerigiGetir(), Ticket.getWholeTicket(getActivity()));
            return ConvertTypes.getInstance().ParseJsonKlasorIcerigi(response);
        }

        @Override
        protected void onPostExecute(List<File_Folder> list) {
            folderList = list;
            List<String> adlar = new ArrayList<>();
            for (File_Folder file : list) {
                adlar.add(file.getAdi());
            }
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
            is_canceled = false;
            getActivity().runOnUiThread(new Fragment_Folders$91(Fragment_Folders.this));
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int silinen = 0;
            String ticket = Ticket.getWholeTicket(getActivity());
            for (File_Folder file : new ArrayList<>(selectFolderListModel)) {
                if (is_canceled) {
                    break;
                }
                String params = ticket + "~" + file.getId() + "~" + kaliciSil;
                if (WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorDosyaSil(), params).equals("true")) {
                    silinen++;
                }
            }
            return silinen;
        }

        @Override
        protected void onPostExecute(Integer silinen) {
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
            String params = Ticket.getWholeTicket(getActivity()) + "~" + file.getId();
            return ConvertTypes.getInstance().ParseJsonDosyaGecmisi(WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getDosyaGecmisiGetir(), params));
        }

        @Override
        protected void onPostExecute(List<DosyaGecmisi> gecmis) {
            new AlertDialog.Builder(getActivity()).setTitle(file.getAdi())
                    .setAdapter(new DosyaGecmisiAdapter(getActivity(), gecmis), null).show();
        }
    }
}
