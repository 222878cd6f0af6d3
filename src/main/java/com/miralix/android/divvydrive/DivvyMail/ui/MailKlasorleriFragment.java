/*
 * Shows, as a full-screen dialog, the mail folders of the account in hesapID and opens the chosen
 * folder in MailFragment. Once the view exists, onViewCreated starts MailKlasorBilgileriGetir,
 * which sends the session ticket and account id to the folder web service off the main thread and
 * parses the reply. onPostExecute then orders the folders with listeSirala and altKlasorSirala and
 * binds them to the RecyclerView. State passes between screens through static fields: the caller
 * must set hesapID and the mail user fields before the fetch runs, and a click copies them into
 * MailFragment's statics before showing it.
 */
package com.miralix.android.divvydrive.DivvyMail.ui;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.miralix.android.divvydrive.DivvyMail.adapter.MailKlasorleriAdapter;
import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKlasorBilgileri;
import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKullanicisi;
import com.miralix.android.divvydrive.DivvyMail.helpers.CustomItemClickListener;
import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.ServiceUrls;
import com.miralix.android.divvydrive.Sneaker;
import com.miralix.android.divvydrive.Ticket;
import com.miralix.android.divvydrive.Utils.CircularProgress;
import com.miralix.android.divvydrive.Utils.ConvertTypes;
import com.miralix.android.divvydrive.WebRequest;
import com.miralix.android.divvydrive.clsEnumsDiller;

import java.util.ArrayList;
import java.util.List;

public class MailKlasorleriFragment extends DialogFragment {

    private CircularProgress cp;
    private Sneaker sneaker;

    public static MailKlasorleriFragment instance;
    /**
     * Starts empty. onPostExecute first stores the raw server list here, which altKlasorSirala's
     * size check reads, then replaces it with the sorted list that the adapter and click handler
     * index into.
     */
    private List<clsMailKlasorBilgileri> mailKlasorBilgileriList = new ArrayList<>();
    /**
     * Read on the background thread when the request is built and copied to MailFragment on a
     * click, so it must be set before the view is created.
     */
    public static String hesapID;
    private RecyclerView recycler_view;
    public FloatingActionButton fab;
    private CustomItemClickListener listener;
    private MailKlasorleriAdapter adapter_items;
    /**
     * Handed on to NewMailFragment and MailFragment; the fab overwrites NewMailFragment's copy
     * only when this is non-null.
     */
    public static List<clsMailKullanicisi> mailKullanicisiList;
    public static clsMailKullanicisi clsMailKullanicisi;
    private View root;
    private ProgressBar waitingBar;
    private TextView klasorBos;
    private MailKlasorBilgileriGetir klasorBilgileriGetir;

    /**
     * One shared instance is kept until it is destroyed, so later callers get the same fragment.
     */
    public static MailKlasorleriFragment getInstance() {
        if (instance == null) {
            instance = new MailKlasorleriFragment();
        }
        return instance;
    }

    /**
     * Splits entries into subfolders and top-level folders, then lists top-level folders by their
     * getMailOrtakDosyaTipi value in the order 4, 0, 3, 5, 2, 6, 7, 1, then any other value,
     * keeping server order inside each group. For example, top-level entries typed 1, 4, 0 come
     * out as 4, 0, 1, and a subfolder of the type-0 folder is then inserted right after it.
     */
    private List<clsMailKlasorBilgileri> listeSirala(List<clsMailKlasorBilgileri> mailKlasorBilgileriList) {
        List<clsMailKlasorBilgileri> tip4KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip0KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip3KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip5KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip2KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip6KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip7KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> tip1KlasorList = new ArrayList<>();
        List<clsMailKlasorBilgileri> digerKlasorList = new ArrayList<>();

        List<clsMailKlasorBilgileri> siraliKlasorList = new ArrayList<>();

        List<clsMailKlasorBilgileri> altKlasorList = new ArrayList<>();

        for (int i = 0; i < mailKlasorBilgileriList.size(); i++) {
            // An entry counts as a subfolder only when its parent name is set, is not the text
            // "null", and its own full name has no "["; an entry with "[" in its name stays
            // top-level even when it has a parent.
            if (mailKlasorBilgileriList.get(i).getUstKlasorTamAdi() != null && !mailKlasorBilgileriList.get(i).getUstKlasorTamAdi().equals("null") && !mailKlasorBilgileriList.get(i).getKlasorTamAdi().contains("[")) {
                altKlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("4")) {
                tip4KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("0")) {
                tip0KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("3")) {
                tip3KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("5")) {
                tip5KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("2")) {
                tip2KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("6")) {
                tip6KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("7")) {
                tip7KlasorList.add(mailKlasorBilgileriList.get(i));
            } else if (mailKlasorBilgileriList.get(i).getMailOrtakDosyaTipi().equals("1")) {
                tip1KlasorList.add(mailKlasorBilgileriList.get(i));
            } else {
                digerKlasorList.add(mailKlasorBilgileriList.get(i));
            }
        }

        if (tip4KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip4KlasorList);
        }
        if (tip0KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip0KlasorList);
        }
        if (tip3KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip3KlasorList);
        }
        if (tip5KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip5KlasorList);
        }
        if (tip2KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip2KlasorList);
        }
        if (tip6KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip6KlasorList);
        }
        if (tip7KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip7KlasorList);
        }
        if (tip1KlasorList.size() > 0) {
            siraliKlasorList.addAll(tip1KlasorList);
        }
        if (digerKlasorList.size() > 0) {
            siraliKlasorList.addAll(digerKlasorList);
        }

        //Alt klasörler için
        if (altKlasorList.size() > 0) {
            // Subfolders are placed last, because each one is inserted next to a parent that must
            // already be in the sorted list.
            siraliKlasorList = altKlasorSirala(altKlasorList, siraliKlasorList);
        }

        return siraliKlasorList;
    }

    /**
     * Each subfolder is placed right after its parent. A subfolder listed before its own parent
     * subfolder is tried again after it; one whose parent never appears is left out entirely.
     */
    private List<clsMailKlasorBilgileri> altKlasorSirala(List<clsMailKlasorBilgileri> altKlasorList, List<clsMailKlasorBilgileri> siraliKlasorList) {
        // This checks the field, not the parameters; from onPostExecute the field already holds
        // the raw server list, which is non-empty whenever subfolders exist.
        if (mailKlasorBilgileriList.size() > 0) {
            // The bound is read on each pass, so entries appended for a retry below are also
            // visited.
            for (int i = 0; i < altKlasorList.size(); i++) {
                boolean ustBulundu = false;
                // The scan does not stop at the first match, and the list grows by one on each
                // insertion. Because each insertion goes directly after the parent, siblings end
                // up in reverse order: with parent P at index 2 and subfolders A then B, A goes to
                // index 3, then B goes to index 3, giving P, B, A.
                for (int j = 0; j < siraliKlasorList.size(); j++) {
                    if (altKlasorList.get(i).getUstKlasorTamAdi().equals(siraliKlasorList.get(j).getKlasorTamAdi())) {
                        ustBulundu = true;
                        // Place the subfolder right after its parent, one level deeper
                        int ustTreeLevel = siraliKlasorList.get(j).treeLevel;
                        clsMailKlasorBilgileri altKlasor = altKlasorList.get(i);
                        altKlasor.setTreeLevel(ustTreeLevel + 1);
                        siraliKlasorList.add(j+1, altKlasor);
                    }
                }
                // The parent is a subfolder still waiting later in the list: try again after it.
                for (int k = i + 1; !ustBulundu && k < altKlasorList.size(); k++) {
                    if (altKlasorList.get(i).getUstKlasorTamAdi().equals(altKlasorList.get(k).getKlasorTamAdi())) {
                        // The same object is appended to the end, so it is processed again after
                        // its parent's turn, when that parent may already be in siraliKlasorList.
                        altKlasorList.add(altKlasorList.get(i));
                        break;
                    }
                }
            }
        }

        return siraliKlasorList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // Toolbar menusu icin gerekli
        // Uses the full-screen dialog theme with the normal frame.
        setStyle(STYLE_NORMAL, R.style.FullDialogThemeKart);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.actionbarfordefault, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mail_klasorler, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The cast and show call need the host to be an AppCompatActivity with a support action
        // bar.
        activity.getSupportActionBar().show();
        recycler_view = root.findViewById(R.id.mailklasorList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        ImageView btnBack = root.findViewById(R.id.back);
        waitingBar = root.findViewById(R.id.waiting);
        klasorBos = root.findViewById(R.id.klasorBos);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog leads to onDestroyView, which cancels any fetch still
                // running.
                MailKlasorleriFragment.this.getDialog().dismiss();
            }
        });

        // Created here because onViewCreated, onPreExecute and onDestroyView all use it once the
        // view exists.
        cp = new CircularProgress(getActivity());

        layoutManager.scrollToPosition(0);
        fab = root.findViewById(R.id.fab);
        recycler_view.setLayoutManager(layoutManager);
        sneaker = new Sneaker(getActivity());

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new compose dialog is built on each tap; its static user fields are set before
                // show so it can read them.
                DialogFragment yaziDialog = new NewMailFragment();
                if (mailKullanicisiList != null) {
                    NewMailFragment.mailKullanicisiList = mailKullanicisiList;
                }
                NewMailFragment.clsMailKullanicisi = clsMailKullanicisi;
                yaziDialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretched to fill the screen in onStart, after the dialog window exists; getDialog
            // is null when the fragment is not shown as a dialog, so the resize is skipped then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides any progress left from an earlier view before onPreExecute shows it again for the
        // new fetch.
        cp.DismissCircularProgress();
        klasorBilgileriGetir = new MailKlasorBilgileriGetir();
        // No arguments are passed; doInBackground reads hesapID and the ticket itself.
        klasorBilgileriGetir.execute();
    }

    @Override
    public void onDestroyView() {
        // The fetch started for this view is dropped with it, so its answer never reaches a
        // detached fragment.
        klasorBilgileriGetir.cancel(false);
        // Passing false lets a web call that is already running finish instead of interrupting its
        // thread; its result then goes to onCancelled, not onPostExecute. The progress is hidden
        // here because onPostExecute will not run to hide it.
        cp.DismissCircularProgress();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public class MailKlasorBilgileriGetir extends AsyncTask<String, Void, List<clsMailKlasorBilgileri>> {
        /**
         * Sent as false in every request, since nothing here changes it.
         */
        boolean mailSayilariDahil = false;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress shows before the
            // network call starts.
            cp.ShowCircularProgress();
            super.onPreExecute();
        }

        @Override
        protected List<clsMailKlasorBilgileri> doInBackground(String... strings) {
            // Four values are joined by "~" in fixed order: session ticket, hesapID, the count
            // flag and the language. The service call and the parsing of its reply both happen
            // here, off the main thread.
            String webParameters = Ticket.getWholeTicket(getActivity()) + "~"
                    + hesapID + "~"
                    + mailSayilariDahil + "~"
                    + clsEnumsDiller.TR;


            String response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getMailKlasorBilgileriGetir(), webParameters);
            return ConvertTypes.getInstance().ParseJsonMailKlasorBilgileri(response);
        }

        @Override
        protected void onPostExecute(List<clsMailKlasorBilgileri> mailKlasorBilgileriList) {
            cp.DismissCircularProgress();

            MailKlasorleriFragment.this.mailKlasorBilgileriList = mailKlasorBilgileriList;

            // The folder list is shown for one or more folders. No folder shows the empty message
            // instead. This check runs before sorting, so it counts the raw server entries.
            if (MailKlasorleriFragment.this.mailKlasorBilgileriList.size() > 0) {
                waitingBar.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                waitingBar.setVisibility(View.GONE);
                klasorBos.setVisibility(View.VISIBLE);
            }

            // Sorting happens after the visibility choice, so the adapter and the click handler
            // both see the ordered list.
            MailKlasorleriFragment.this.mailKlasorBilgileriList = listeSirala(MailKlasorleriFragment.this.mailKlasorBilgileriList);

            adapter_items = new MailKlasorleriAdapter(getActivity(), MailKlasorleriFragment.this.mailKlasorBilgileriList, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // position comes from the adapter built on this same sorted list, so it picks
                    // the folder shown in that row.
                    MailFragment.klasorTamAdi = MailKlasorleriFragment.this.mailKlasorBilgileriList.get(position).getKlasorTamAdi();
                    MailFragment.mailHesapID = hesapID;
                    // Set to the empty string each time a folder is opened from this list.
                    MailFragment.aramaMetni = "";
                    MailFragment.clsMailKullanicisiList = mailKullanicisiList;
                    MailFragment.clsMailKullanicisi = clsMailKullanicisi;
                    MailFragment.klasorAdi = MailKlasorleriFragment.this.mailKlasorBilgileriList.get(position).getKlasorAdi();

                    // All of MailFragment's statics are set above before its shared instance is
                    // shown with the tag "MailFragment".
                    DialogFragment dialogFragment = MailFragment.getInstance();
                    dialogFragment.show(getFragmentManager(), "MailFragment");
                }

                @Override
                public void onItemMenuClick(View v, int position) {
                }
            });

            // Each fetch builds a new adapter and attaches it, rather than updating an existing
            // one.
            recycler_view.setHasFixedSize(true);
            recycler_view.setAdapter(adapter_items);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
            super.onPostExecute(mailKlasorBilgileriList);
        }
    }
}
