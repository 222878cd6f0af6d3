/*
 * Shows a form for creating or editing a shareable link to a folder, sends it to the server, and
 * on success shares the new link through a QR code or the system share sheet. The caller first
 * passes the folder and a listener through setParameter and, for an edit, the saved link through
 * initGuncellemeParametreleri, before the view is created. onCreateView then calls init, which
 * fills the form and wires its buttons. The save button validates the inputs, builds a
 * "~"-separated parameter string in a field and starts one of two AsyncTasks, which read that
 * field in the background and update the UI when they finish.
 */
package com.miralix.android.divvydrive.Dosyalar_Sayfasi.LinklePaylas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.net.InetAddresses;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.miralix.android.divvydrive.Application.DivvyDriveApp;
import com.miralix.android.divvydrive.CommonFeaturesController;
import com.miralix.android.divvydrive.File_Folder;
import com.miralix.android.divvydrive.Fotograflar_Sayfasi.SquareImageView;
import com.miralix.android.divvydrive.Linkler_Sayfasi.Fragment_LinkListesi_Klasor;
import com.miralix.android.divvydrive.Linkler_Sayfasi.model.clsEnumsLinklerEkGuvenlikTur;
import com.miralix.android.divvydrive.Linkler_Sayfasi.model.clsLinklePaylasimBilgileri;
import com.miralix.android.divvydrive.Linkler_Sayfasi.model.clsLinklerEkGuvenlik;
import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.ServiceUrls;
import com.miralix.android.divvydrive.Sneaker;
import com.miralix.android.divvydrive.Ticket;
import com.miralix.android.divvydrive.Utils.CircularProgress;
import com.miralix.android.divvydrive.Utils.CustomEditText;
import com.miralix.android.divvydrive.Utils.DateStringFormat;
import com.miralix.android.divvydrive.Utils.Functions;
import com.miralix.android.divvydrive.Utils.MaskWatcher;
import com.miralix.android.divvydrive.WebRequest;
import com.miralix.android.divvydrive.clsEnumsDiller;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class KlasorLinklePaylasDialog extends DialogFragment {
    /**
     * Progress indicator shared by both tasks: each task's onPreExecute creates a fresh one, and
     * onPostExecute dismisses it.
     */
    private CircularProgress cp;
    private File_Folder folder;
    /**
     * dialogSneaker shows validation messages inside the form view, while sneaker reports server
     * results at activity level, so they stay visible after the form is hidden.
     */
    private Sneaker dialogSneaker, sneaker;
    private boolean altKlasorBool = false, beniBilgilendirBool = false;
    /**
     * guncellemeMi picks the edit path over the create path; initGuncellemeParametreleri sets it,
     * and cancel and both task callbacks clear it.
     */
    private Boolean guncellemeMi = false, aktifMi = true, blokeEdildiMi=false;
    private clsLinklePaylasimBilgileri linkBilgisi;
    /**
     * Filled by the save click handler just before a task starts; the tasks read these fields
     * rather than taking execute() arguments.
     */
    private String paramsForLinkOlustur, paramForLinkGuncelle;
    private Dialog paylas_dialog;
    private Fragment_LinkListesi_Klasor.KlasorLinkGuncelleListener klasorLinkGuncelleListener;
    private QRGEncoder qrgEncoder;
    private Bitmap bitmap;
    private ImageView qrImage;
    public static KlasorLinklePaylasDialog instance;
    private Activity activity;

    public KlasorLinklePaylasDialog() {

    }

    // Builds a share chooser for the link that leaves out the given package
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static Intent createChooserExcludingPackage(Context context, final String pkg, String link, String tarih) {
        // A year of 2100 marks a link with no expiry, since the save handler uses 01.01.2100
        // 00:00:00 when no end date applies; only real dates are reformatted, and a failure there
        // keeps the raw string.
        if(!tarih.contains("2100")){
            try {
                tarih = CommonFeaturesController.dateTurkish(tarih);
            }catch (Exception e){
                Log.i("tarh", e.toString());
            }
        }
        // Limited links put the date into the "{0}" slot of the prepared text; unlimited links use
        // a separate text with no date, and the link always follows two line breaks.
        String shareText = ( !tarih.contains("2100" ) ? (context.getString(R.string.link_share_prepare_title)+"\n\n" +link).replace("{0}", tarih) : context.getString(R.string.link_share_prepare_unlimited_title) +"\n\n" +link);
        // The shared template refers to a file, so the word is swapped for its folder form before
        // sending.
        shareText = shareText.replace("dosyayı", "klasörü");
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        final PackageManager pm = context.getPackageManager();
        // Lists every activity able to take a plain-text ACTION_SEND, so each one can get its own
        // explicit intent.
        final List<ResolveInfo> activities = pm.queryIntentActivities(send, 0);
        final int size = activities.size();
        if (size == 0)
            return null;
        final List<Intent> targeted = new ArrayList<>(size);
        for (int i = 0; i < size; i++)
        {
            final ResolveInfo target = activities.get(i);
            final String packname = target.activityInfo.packageName;
            // Targets in the excluded package, here this app itself, are skipped so users can't
            // share the link back into it.
            if (!pkg.equals(packname))
            {
                // create labeled intent
                final LabeledIntent intent = new LabeledIntent(packname, target.loadLabel(pm), target.getIconResource());
                intent
                        .setAction(Intent.ACTION_SEND)
                        .setPackage(packname)
                        .setComponent(new ComponentName(packname, target.activityInfo.name))
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shareText);
                targeted.add(intent);
            }
        }
        // The first remaining target becomes the chooser's main intent and the rest go into
        // EXTRA_INITIAL_INTENTS, so together they cover every kept target.
        final Intent result = Intent.createChooser(targeted.remove(0), context.getString(R.string.share_link_intent_title));
        final int count = targeted.size();
        if (count > 0) {
            result.putExtra(Intent.EXTRA_INITIAL_INTENTS, targeted.toArray(new Parcelable[count]));
        }
        return result;
    }

    public void InitQrCode(String link){
        // The form dialog is closed first so the QR bottom sheet is the only window left on
        // screen.
        getDialog().dismiss();
        View view = getLayoutInflater().inflate(R.layout.qrcode_for_share_layout, null);
        BottomSheetDialog qrCodeDialog = new BottomSheetDialog(getActivity());
        ImageView closeButton = view.findViewById(R.id.close);
        qrImage = view.findViewById(R.id.qrCode);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qrCodeDialog.dismiss();
            }
        });
        qrCodeDialog.setContentView(view);
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR side is three quarters of the shorter screen edge; on a 1080 x 2340 screen that
        // gives 1080 * 3 / 4 = 810 pixels.
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;
        qrgEncoder = new QRGEncoder(link, null, QRGContents.Type.TEXT,  smallerDimension);
        // If encoding fails, the error is logged and the sheet still opens, just without an image.
        try {
            bitmap = qrgEncoder.encodeAsBitmap();
            qrImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.e("Tag", e.toString());
        }
        qrCodeDialog.show();
    }

    public void dialogInit(View view) {
        // Builds a standalone Dialog around the given view, separate from the DialogFragment's own
        // dialog, so it is styled and placed here.
        paylas_dialog = new Dialog(getActivity(), R.style.DialogToDownSlideAnim);
        paylas_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paylas_dialog.setContentView(view);


        dialogSneaker = new Sneaker(getActivity(), view);

        // setCancelable(false) means back or an outside tap won't close it; it has to be dismissed
        // in code.
        paylas_dialog.setCancelable(false);
        paylas_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wmlp = paylas_dialog.getWindow().getAttributes();

        // Shifts the window 50 pixels along y; horizontal centering is applied after show().
        wmlp.y = 50;   //y position
        paylas_dialog.getWindow().setAttributes(wmlp);
        paylas_dialog.show();
        paylas_dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);


    }


    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Needs folder to be set through setParameter already, since the first line reads its name; in
     * edit mode, linkBilgisi must also be set.
     */
    public void init(View view) {
        ((TextView) view.findViewById(R.id.paylasilandosyaadi)).setText(folder.getAdi());

        final EditText sfrpw_et = view.findViewById(R.id.sfrpw);
        final Button button = view.findViewById(R.id.create_link_tv);
        final EditText telefonNo =  view.findViewById(R.id.etTelefon);
        final EditText ipKisit =  view.findViewById(R.id.etIP);
        final List<clsLinklerEkGuvenlik> guvenlikListe = new ArrayList<>();
        final LinearLayout ek_ayarlar_content = view.findViewById(R.id.ek_ayarlar_content);
        SwitchButton ek_ayarlar = view.findViewById(R.id.ek_ayarlar);
        SwitchButton aktif = view.findViewById(R.id.Aktif);
        SwitchButton bloke = view.findViewById(R.id.Bloke);
        final SwitchButton alt_klasor_switch = view.findViewById(R.id.alt_klasor_paylasilsinMi);
        SwitchButton beniBilgilendir = view.findViewById(R.id.beni_bilgilendir);
        final CustomEditText indirebilmesayisi = view.findViewById(R.id.indirebilmesayisi);
        final EditText selectDate = view.findViewById(R.id.selectDate);
        SquareImageView thumbnail = view.findViewById(R.id.thumbnail);
        final DateStringFormat date = new DateStringFormat();

        // Formats input as "(###) ### ## ##"; the save handler later strips the parentheses and
        // spaces, so "(123) 456 78 90" is sent as "1234567890".
        telefonNo.addTextChangedListener(new MaskWatcher("(###) ### ## ##"));

        // When the organization's settings turn off SMS or IP checks, those fields are hidden and
        // stay empty, so no entry of that type is ever added on save.
        if(!DivvyDriveApp.kullaniciBilgileri.getdASMainKurumBilgileri().isPaylasimdaSMSKontroluOlsunMu()){
            telefonNo.setVisibility(View.GONE);
            view.findViewById(R.id.smsDogrulama).setVisibility(View.GONE);
        }

        if(!DivvyDriveApp.kullaniciBilgileri.getdASMainKurumBilgileri().isPaylasimdaIPKisitlamasiOlsunMu()){
            view.findViewById(R.id.txtIP).setVisibility(View.GONE);
            ipKisit.setVisibility(View.GONE);
        }

        // For this kurum_id the folder thumbnail uses a different drawable; the same value also
        // changes how the link is shared after it is saved.
        if(getString(R.string.kurum_id).equals("B0A6502F-6338-4AF1-84A4-D2EF0F88FF1C")){
            thumbnail.setImageResource(R.drawable.folder_dijitalkasa);
        }

        // A new link keeps the active and blocked switches hidden. An edit shows them with saved
        // values, opens the extra settings and relabels the button, so saved dates and counts are
        // visible and get sent again.
        if(!guncellemeMi) {
            aktifMi = true;
            blokeEdildiMi = false;
            aktif.setVisibility(View.GONE);
            bloke.setVisibility(View.GONE);
        } else {
            aktifMi = true;
            blokeEdildiMi = false;

            aktif.setVisibility(View.VISIBLE);
            aktif.setChecked(linkBilgisi.getAktifMi());
            bloke.setChecked(linkBilgisi.getBlokeEdildiMi());
            bloke.setVisibility(View.VISIBLE);

            ek_ayarlar.setChecked(true);
            ek_ayarlar_content.setVisibility(View.VISIBLE);
            button.setText(getString(R.string.update_application));
            view.findViewById(R.id.Aktif_relative).setVisibility(View.VISIBLE);
            view.findViewById(R.id.Bloke_relative).setVisibility(View.VISIBLE);
            alt_klasor_switch.setChecked(linkBilgisi.getAltKlasorlerdePaylastirilsinMi());
            // Shows the saved end date as "dd.MM.yyyy HH:mm", the same format the date picker
            // writes, so the save handler can append ":00" either way.
            selectDate.setText(CommonFeaturesController.createDateFormat(linkBilgisi.getIndirebilmeSuresi(), "dd.MM.yyyy HH:mm") );
            indirebilmesayisi.setText(linkBilgisi.getIndirmeSayisi());
        }
        // Only one saved extra-security entry is read back. An SMSDogrulama entry fills the phone
        // field and an IpKisitlama entry fills the IP field.
        if(linkBilgisi != null){
            if(linkBilgisi.getLinklerEkGuvenlik().getEkGuvenlikTur() == clsEnumsLinklerEkGuvenlikTur.SMSDogrulama.getValue() && linkBilgisi.getLinklerEkGuvenlik().getDeger() != null){
                telefonNo.setText(linkBilgisi.getLinklerEkGuvenlik().getDeger());
            }
            if(linkBilgisi.getLinklerEkGuvenlik().getEkGuvenlikTur() == clsEnumsLinklerEkGuvenlikTur.IpKisitlama.getValue() && linkBilgisi.getLinklerEkGuvenlik().getDeger() != null){
                ipKisit.setText(linkBilgisi.getLinklerEkGuvenlik().getDeger());
            }
        }


        // The shared date-time picker writes its choice straight into selectDate, which later
        // holds the end date that gets validated and sent.
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Functions.getInstance(getActivity()).PaylasimTarihSaatInit(selectDate);
            }
        });


        // Only controls visibility; on save, the switch state decides whether the hidden fields
        // are read at all.
        ek_ayarlar.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    ek_ayarlar_content.setVisibility(View.VISIBLE);
                } else {
                    ek_ayarlar_content.setVisibility(View.GONE);
                }
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                // The picked "dd.MM.yyyy HH:mm" text gets ":00" appended to make a full time with
                // seconds; the branches below may replace it with the no-expiry date.
                String sifre, indirmeSayisi, bitisTarihi = selectDate.getText().toString() + ":00";
                int kalanGun;
                UUID uuid = UUID.randomUUID();
                clsLinklerEkGuvenlik clsLinklerEkGuvenlik = new clsLinklerEkGuvenlik();
                // Cleared on each click, so a click that failed validation doesn't leave stale
                // entries for the next try.
                guvenlikListe.clear();
                // With extra settings on, the user's count, date, password and security fields are
                // used; a password made only of spaces counts as none.
                if (ek_ayarlar.isChecked()) {
                    indirmeSayisi = indirebilmesayisi.getText().toString();
                    kalanGun = date.DateBetweenNow(selectDate.getText().toString());
                    if (sfrpw_et.getText().toString().replaceAll(" ", "").length() != 0)
                        sifre = sfrpw_et.getText().toString();
                    else
                        sifre = "";

                    if(!telefonNo.getText().toString().equals("")){
                        // Security entries refer to the existing link id on edit, and on create to
                        // the new UUID that also ends the link URL and is sent as the link id.
                        if(guncellemeMi) {
                            clsLinklerEkGuvenlik.setLinklerRef(linkBilgisi.getLinkId());
                        }else {
                            clsLinklerEkGuvenlik.setLinklerRef(uuid.toString());
                        }
                        clsLinklerEkGuvenlik.setDeger(telefonNo.getText().toString().replace("(", "").replace(")", "").replace(" ", ""));
                        clsLinklerEkGuvenlik.setEkGuvenlikTur(clsEnumsLinklerEkGuvenlikTur.SMSDogrulama.getValue());
                        guvenlikListe.add(clsLinklerEkGuvenlik);
                    }

                    // Only an address that InetAddresses accepts as an IPv4 or IPv6 literal is
                    // added; any other non-empty text is refused below with an error.
                    if(!ipKisit.getText().toString().equals("") && InetAddresses.isInetAddress(ipKisit.getText().toString())){
                        clsLinklerEkGuvenlik = new clsLinklerEkGuvenlik();
                        if(guncellemeMi) {
                            clsLinklerEkGuvenlik.setLinklerRef(linkBilgisi.getLinkId());
                        }else {
                            clsLinklerEkGuvenlik.setLinklerRef(uuid.toString());
                        }
                        clsLinklerEkGuvenlik.setDeger(ipKisit.getText().toString());
                        clsLinklerEkGuvenlik.setEkGuvenlikTur(clsEnumsLinklerEkGuvenlikTur.IpKisitlama.getValue());
                        guvenlikListe.add(clsLinklerEkGuvenlik);
                    }

                } else {
                    // With extra settings off, the remaining days are measured against a date one
                    // year ahead, which is always in the future, so the past-date check can't
                    // trip; the count and password are left empty.
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.YEAR, 1);
                    String fecha = DateFormat.format("yyyy-MM-dd HH:mm:ss", c.getTimeInMillis()).toString();
                    kalanGun = date.DateBetweenNow(fecha);
                    indirmeSayisi = "";
                    sifre = "";
                }

                // Public link: protocol and routing host from ServiceUrls, then language, a fixed
                // folder share path, the app type and the new UUID.
                String link = ServiceUrls.getInstance().getProtocol() + ServiceUrls.getInstance().getRouting_ip() + "/app/" + getString(R.string.language) + "/Klasor/Paylas/" + getString(R.string.app_type) + "/" + uuid;
                final LinkOlusturTask linkOlustur = new LinkOlusturTask();
                linkOlustur.linkID = uuid.toString();
                linkOlustur.link = link;
                try {
                    // Checks run in order: an end date in the past, then an invalid IP, then an
                    // empty date; each shows a message and nothing is sent.
                    if (kalanGun < 0) {
                        dialogSneaker.warning(getString(R.string.warning_title), getString(R.string.download_time_not_true), false);
                    } else if (!ipKisit.getText().toString().equals("") && !InetAddresses.isInetAddress(ipKisit.getText().toString())){
                        dialogSneaker.error("Uygun olmayan IP Adresi girdiniz.");
                    }else {
                        if (ek_ayarlar.isChecked()) {
                            if (selectDate.getText().toString().equals("")) {
                                dialogSneaker.warning(getString(R.string.should_enter_download_time));
                                return;
                            }
                            if (selectDate.getText().toString().equals(""))
                                bitisTarihi = "01.01.2100 00:00:00";
                        } else {
                            // Without extra settings the no-expiry date is used; for this kurum_id
                            // it is first converted by Functions.stringDateConverter, and other
                            // organizations send the literal text.
                            if(getString(R.string.kurum_id).equals("715E4CE4-F2E5-436A-9CEA-AC36BC3E9308")){
                                bitisTarihi = Functions.stringDateConverter("01.01.2100 00:00:00");
                            }else{
                                bitisTarihi = "01.01.2100 00:00:00";
                            }

                        }

                        // An empty download count means no limit and is sent as Functions.MAX_INT.
                        if(indirmeSayisi.equals(""))
                            indirmeSayisi = Functions.MAX_INT;

                        if (!guncellemeMi) {
                            if (indirmeSayisi.equals(""))
                                indirmeSayisi = "0";
                            // The task keeps the end date so the share text can show it or, for
                            // the 2100 marker, show the unlimited wording.
                            if (!bitisTarihi.equals(""))
                                linkOlustur.tarih = bitisTarihi;
                            // Values are joined by "~", so each value's meaning depends on its
                            // position in the string; "~~" leaves an empty field between the flag
                            // and the language, and the security list goes last as JSON.
                            paramsForLinkOlustur =
                                    Ticket.getWholeTicket(getActivity()) + "~" +
                                            Ticket.getMyDivvyDriveParam(getActivity()) + "~" +
                                            folder.getId() + "~" +
                                            alt_klasor_switch.isChecked() + "~" +
                                            bitisTarihi + "~" +
                                            sifre + "~" +
                                            indirmeSayisi + "~" +
                                            uuid + "~" +
                                            link + "~" +
                                            false + "~~" +
                                            clsEnumsDiller.TR + "~" +
                                            gson.toJson(guvenlikListe);

                            // The task reads paramsForLinkOlustur in the background, so the field
                            // must be assigned before execute().
                            linkOlustur.execute();
                        } else {
                            if (indirmeSayisi.equals(""))
                                indirmeSayisi = "0";
                            // The update request uses its own field order: ticket, count, end
                            // date, link id, active, blocked, language, security JSON, password,
                            // subfolder flag.
                            paramForLinkGuncelle =
                                    Ticket.getWholeTicket(getActivity()) + "~" +
                                            indirmeSayisi + "~" +
                                            bitisTarihi + "~" +
                                            linkBilgisi.getLinkId() + "~" +
                                            aktif.isChecked() + "~" +
                                            bloke.isChecked() + "~" +
                                            clsEnumsDiller.TR + "~" +
                                            gson.toJson(guvenlikListe) + "~" +
                                            sifre + "~" +
                                            alt_klasor_switch.isChecked();
                            new LinkGuncelle().execute();
                        }
                    }
                } catch (Exception e) {
                    Log.i("linkKlasor", e.toString());
                }
            }
        });

        TextView cancel_link_tv = view.findViewById(R.id.cancel_link_tv);
        cancel_link_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the flag means the next time this fragment is shown it opens as a new
                // link unless initGuncellemeParametreleri runs again.
                guncellemeMi=false;
                getDialog().dismiss();
            }
        });

    }
    /**
     * Must be called before the view is created, because init reads guncellemeMi and linkBilgisi
     * there to decide between the create form and the edit form.
     */
    public void initGuncellemeParametreleri(clsLinklePaylasimBilgileri linkBilgisi) {
        this.linkBilgisi = linkBilgisi;
        guncellemeMi = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.FullDialogThemeKart);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.dialog_linkolustur_klasor, container, false);

        // The extra-settings block starts hidden; in edit mode, init turns it back on.
        rootView.findViewById(R.id.ek_ayarlar_content).setVisibility(View.GONE);
        dialogSneaker = new Sneaker(getActivity(), rootView);
        sneaker = new Sneaker(getActivity());

        init(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizes the window to its content; getDialog() can be null when the fragment isn't shown
        // as a dialog.
        if(getDialog() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Stores the folder whose id and name the form uses, plus the listener told after a successful
     * update.
     */
    public void setParameter(File_Folder files, Fragment_LinkListesi_Klasor.KlasorLinkGuncelleListener klasorLinkGuncelleListener) {
        this.folder = files;
        this.klasorLinkGuncelleListener = klasorLinkGuncelleListener;
    }


    /**
     * Sends paramForLinkGuncelle, which the click handler must build before execute(). The
     * returned "a" is not read; only the response "true" counts as an update.
     */
    public class LinkGuncelle extends AsyncTask<String, Void, String> {
        /**
         * Starts as "" so the check in onPostExecute works even before the call has set a value.
         */
        private String response = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cp = new CircularProgress(getContext());
            cp.ShowCircularProgress();
        }

        @Override
        protected String doInBackground(final String... urls) {
            response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorIndirmeLinkiGuncelle(), paramForLinkGuncelle);
            return "a";
        }
        @Override
        protected void onPostExecute(String sonuc) {
            cp.DismissCircularProgress();
            // On success, the form closes and the listener is told so the caller can refresh its
            // list; on failure the form stays open and the file-oriented error text is reworded
            // for a folder.
            if(response.equals("true")) {
                getDialog().dismiss();
                klasorLinkGuncelleListener.onSuccess();
                guncellemeMi=false;
            } else {
                sneaker.error(getActivity().getString(R.string.share_link_error_message).replace("Dosyayı","Klasörü"));
            }
            super.onPostExecute(sonuc);
        }
    }

    /**
     * Saves a new folder link, then offers sharing. Uses the link, linkID and tarih fields, which
     * the save handler sets before execute().
     */
    class LinkOlusturTask extends AsyncTask<String, Integer, String> {
        private String response;
        private String tarih;
        private String link;
        private String linkID;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            cp = new CircularProgress(getContext());
            cp.ShowCircularProgress();
        }

        @Override
        protected String doInBackground(String... urls) {
            // The result is kept in a field and checked in onPostExecute; only the exact text
            // "true" counts as saved.
            response = WebRequest.getInstance().makeWebServiceCall(ServiceUrls.getInstance().getKlasorIndirmeLinkiKaydet(), paramsForLinkOlustur);
            return "a";
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String sonuc) {
            if(response.equals("true")) {
                sneaker.success(getString(R.string.your_sharing_link_is_created));

                // For this kurum_id the chooser opens at once, without this app as a target; other
                // organizations first choose between a QR code and other apps.
                if(getString(R.string.kurum_id).equals("B0A6502F-6338-4AF1-84A4-D2EF0F88FF1C")){
                    String packageName = getActivity().getPackageName();
                    Intent shareIntent = createChooserExcludingPackage(getActivity().getApplicationContext(), packageName, link, tarih );
                    startActivity(shareIntent);
                    // Sets the shared external-intent flag in CommonFeaturesController just before
                    // the form is closed.
                    CommonFeaturesController.setIsExternalIntent(true);
                    getDialog().dismiss();
                }else{
                    Functions.alertDialog(getActivity(), getString(R.string.sharing_options), getString(R.string.sharing_options_message), getString(R.string.qr_code), getString(R.string.others), new Functions.AlertDialogListener() {
                        @Override
                        public void negativeListener(Dialog dialog) {
                            dialog.dismiss();
                            String packageName = getActivity().getPackageName();
                            Intent shareIntent = createChooserExcludingPackage(getActivity().getApplicationContext(), packageName, link, tarih );
                            startActivity(shareIntent);
                            CommonFeaturesController.setIsExternalIntent(true);
                            getDialog().dismiss();
                        }

                        @Override
                        public void positiveListener(Dialog dialog) {
                            dialog.dismiss();
                            // Shows the QR code of the same link URL that was sent to the server.
                            InitQrCode(link);
                        }
                    });
                }
            } else {
                sneaker.error(getActivity().getString(R.string.share_link_error_message).replace("Dosyayı","Klasörü"));
            }


            // Checked before closing, since the indicator may already be gone.
            if(cp.isShowing())
                cp.DismissCircularProgress();
            guncellemeMi=false;
            // For this kurum_id the dialog is dismissed. Others only hide the window after a save, so
            // the fragment stays attached for the QR or share callbacks that use getActivity() and
            // getDialog(); after an error the dialog stays open to try again.
            if(getString(R.string.kurum_id).equals("B0A6502F-6338-4AF1-84A4-D2EF0F88FF1C")){
                getDialog().dismiss();
            }else if(response.equals("true")){
                getDialog().hide();
            }
        }
    }

}
