/*
 * Lists the user's folder share links and lets one be edited. KlasorLinkleriGetir fetches the
 * links with the user's ticket on a background thread, keeps them in linkList and fills the list
 * view with one two-line row per link, so row positions match linkList indexes. A tap hands that
 * link to the share dialog together with a listener. When the dialog reports an update, the
 * listener fetches the whole list again.
 */
package com.miralix.android.divvydrive.Linkler_Sayfasi;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miralix.android.divvydrive.CommonFeaturesController;
import com.miralix.android.divvydrive.Dosyalar_Sayfasi.LinklePaylas.KlasorLinklePaylasDialog;
import com.miralix.android.divvydrive.Linkler_Sayfasi.model.clsLinklePaylasimBilgileri;
import com.miralix.android.divvydrive.ServiceUrls;
import com.miralix.android.divvydrive.Ticket;
import com.miralix.android.divvydrive.Utils.ConvertTypes;
import com.miralix.android.divvydrive.WebRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The links page: the user's folder share links, a row each with the folder's name and the link's end date. A tap
 * opens the link in the share dialog to be edited.
 */
public class Fragment_LinkListesi_Klasor extends Fragment {
    private ListView listView;
    /**
     * Replaced wholesale by each fetch; it stays empty while the list view has no rows yet.
     */
    private List<clsLinklePaylasimBilgileri> linkList = new ArrayList<>();

    /**
     * Told by the share dialog once a link is updated.
     */
    public interface KlasorLinkGuncelleListener {
        void onSuccess();
    }

    /**
     * After an edit the whole list is reloaded from the service rather than one row being patched.
     */
    private final KlasorLinkGuncelleListener klasorLinkGuncelleListener = new KlasorLinkGuncelleListener() {
        @Override
        public void onSuccess() {
            new KlasorLinkleriGetir().execute();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KlasorLinklePaylasDialog dialog = new KlasorLinklePaylasDialog();
                // Both calls come before show, so the dialog has its folder, its refresh listener
                // and the link being edited before it is displayed.
                dialog.setParameter(linkList.get(position).getKlasor(), klasorLinkGuncelleListener);
                dialog.initGuncellemeParametreleri(linkList.get(position));
                dialog.show(getParentFragmentManager(), "KlasorLinklePaylasDialog");
            }
        });
        new KlasorLinkleriGetir().execute();
        return listView;
    }

    public class KlasorLinkleriGetir extends AsyncTask<Void, Void, List<clsLinklePaylasimBilgileri>> {
        @Override
        protected List<clsLinklePaylasimBilgileri> doInBackground(Void... voids) {
            String response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorLinkleriGetir(), Ticket.getWholeTicket(getActivity()));
            return ConvertTypes.getInstance().ParseJsonKlasorLinkleri(response);
        }

        @Override
        protected void onPostExecute(List<clsLinklePaylasimBilgileri> linkler) {
            linkList = linkler;
            List<String> satirlar = new ArrayList<>();
            for (clsLinklePaylasimBilgileri link : linkler) {
                // The service's yyyy-MM-ddTHH:mm:ss value is reordered into day.month.year
                // hour:minute; a value that can't be parsed leaves the second line empty.
                satirlar.add(link.getKlasor().getAdi() + "\n" + CommonFeaturesController.createDateFormat(link.getIndirebilmeSuresi(), "dd.MM.yyyy HH:mm"));
            }
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, satirlar));
        }
    }
}
