/*
 * Hosts the app's pages in one container and switches between them with three buttons. The files
 * and links buttons each put a new page fragment into the container. The mail button first fetches
 * the user's mail accounts in the background and lists their addresses in a picker. The picked
 * account is handed to the mail folder fragment through its static fields before that fragment is
 * shown. The files page is placed only on a fresh start.
 */
package com.miralix.android.divvydrive;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKullanicisi;
import com.miralix.android.divvydrive.DivvyMail.ui.MailKlasorleriFragment;
import com.miralix.android.divvydrive.Dosyalar_Sayfasi.Fragment_Folders;
import com.miralix.android.divvydrive.Linkler_Sayfasi.Fragment_LinkListesi_Klasor;
import com.miralix.android.divvydrive.Utils.ConvertTypes;

import java.util.List;

/**
 * The app's one screen: the files page, the links page and the mail folders, chosen with the buttons on top.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnDosyalar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfaGoster(new Fragment_Folders());
            }
        });
        findViewById(R.id.btnLinkler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sayfaGoster(new Fragment_LinkListesi_Klasor());
            }
        });
        findViewById(R.id.btnMail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MailKullanicilariGetir().execute();
            }
        });
        // After recreation the fragment manager restores the current page, and placing another
        // here would override it with the files page.
        if (savedInstanceState == null) {
            sayfaGoster(new Fragment_Folders());
        }
    }

    private void sayfaGoster(Fragment fragment) {
        // replace drops whatever page is in the container, so each button press starts that page
        // fresh; no back-stack entry is added, so Back does not return to the previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Lists the user's mail accounts; the one picked opens its folders.
     */
    public class MailKullanicilariGetir extends AsyncTask<Void, Void, List<clsMailKullanicisi>> {
        @Override
        protected List<clsMailKullanicisi> doInBackground(Void... voids) {
            String response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getMailKullanicilariGetir(), Ticket.getWholeTicket(MainActivity.this));
            return ConvertTypes.getInstance().ParseJsonMailKullanicilari(response);
        }

        @Override
        protected void onPostExecute(final List<clsMailKullanicisi> hesaplar) {
            // The rows are built in the same order as hesaplar, so the tapped index which picks
            // the matching account.
            String[] adresler = new String[hesaplar.size()];
            for (int i = 0; i < adresler.length; i++) {
                adresler[i] = hesaplar.get(i).getePosta();
            }
            new AlertDialog.Builder(MainActivity.this).setTitle(R.string.mail_hesabi_secin).setItems(adresler, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Filled before show so the statics already hold the picked account, its id
                    // and the full account list when the fragment starts.
                    MailKlasorleriFragment.hesapID = hesaplar.get(which).getHesapID();
                    MailKlasorleriFragment.mailKullanicisiList = hesaplar;
                    MailKlasorleriFragment.clsMailKullanicisi = hesaplar.get(which);
                    MailKlasorleriFragment.getInstance().show(getSupportFragmentManager(), "MailKlasorleriFragment");
                }
            }).show();
        }
    }
}
