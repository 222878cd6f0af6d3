/*
 * Feeds a list of DosyaGecmisi records to an Android list view, one row per record. getView
 * inflates dosya_gecmisi_row_layout for each position and writes the record's full name, IP, MAC,
 * device name and date into their text views. It turns the numeric operation code into a localized
 * label through GetDosyaGecmisiIslemTipi. The list is kept by reference, so changes the caller
 * makes to it are seen by the next getCount and getView calls.
 */
package com.miralix.android.divvydrive.Dosyalar_Sayfasi.DosyaGecmisi;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miralix.android.divvydrive.DosyaIslemTipleri;
import com.miralix.android.divvydrive.R;

import java.util.ArrayList;
import java.util.List;

public class DosyaGecmisiAdapter extends BaseAdapter
{
    /**
     * Used both to resolve label strings and, in the constructor, to get the layout inflater.
     */
    private Activity activity;
    private List<DosyaGecmisi> dosyaGecmisiList;
    private LayoutInflater inflater;

    public DosyaGecmisiAdapter(final Activity activity, final List<DosyaGecmisi> dosyaGecmisiList) {
        this.dosyaGecmisiList = new ArrayList<DosyaGecmisi>();
        // The inflater is fetched once here and reused for every row.
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        // Replaces the empty list made above with the caller's list itself; a null argument leaves
        // the field null, which getCount turns into zero rows.
        this.dosyaGecmisiList = dosyaGecmisiList;
    }

    /**
     * Checks the code against each DosyaIslemTipleri value in turn and returns the string of the
     * first match; a code that matches none yields an empty string, so the row's type line is
     * blank.
     */
    public String GetDosyaGecmisiIslemTipi(final DosyaGecmisi dosyaGecmisi) {
        if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditDosyaGondermeG.getValue()) {
            return this.activity.getString(R.string.gecmis_DosyaPaylasimi);
        }
        if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditDosyaLinkiOlusturmaL.getValue()) {
            return this.activity.getString(R.string.gecmis_LinkPaylasimi);
        }
        if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditDosyaYuklemeLinkiOlusturmaY.getValue()) {
            return this.activity.getString(R.string.gecmis_YuklemeIstegi);
        }
        if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditDuzeltmeU.getValue()) {
            return this.activity.getString(R.string.gecmis_Guncelleme);
        }
        // The addition code is the only one with two labels: a record whose upload-request flag is
        // true gets the upload-request text, otherwise the plain addition text.
        if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditEklemeI.getValue()) {
            if (dosyaGecmisi.isYuklemIstegindenMiYuklendi()) {
                return this.activity.getString(R.string.history_upload_requst);
            }
            return this.activity.getString(R.string.gecmis_Ekleme);
        }
        else {
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditEmailGondermeE.getValue()) {
                return this.activity.getString(R.string.gecmis_EPostaGonderme);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditKopyalamaC.getValue()) {
                return this.activity.getString(R.string.gecmis_Kopyalama);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditKopyalamaEklemeP.getValue()) {
                return this.activity.getString(R.string.gecmis_KopyalanarakEklendi);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditKriptoIptalN.getValue()) {
                return this.activity.getString(R.string.gecmis_KriptoIptal);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditKurtarmaK.getValue()) {
                return this.activity.getString(R.string.gecmis_Kurtama);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditOkumaR.getValue()) {
                return this.activity.getString(R.string.history_download);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditSilmeD.getValue()) {
                return this.activity.getString(R.string.gecmis_DosyaSilme);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditTasimaEklemeX.getValue()) {
                return this.activity.getString(R.string.gecmis_TasinarakEklendi);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditTasimaM.getValue()) {
                return this.activity.getString(R.string.gecmis_Tasima);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditDosyaVersiyonuDegistiV.getValue()) {
                return this.activity.getString(R.string.gecmis_VersiyonDegisikligi);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditAdiniDegistirmeA.getValue()) {
                return this.activity.getString(R.string.gecmis_AdDegisikligi);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditDosyaKaliciSilV.getValue()) {
                return this.activity.getString(R.string.gecmis_kaliciSil);
            }
            if (dosyaGecmisi.getIslemTipi() == DosyaIslemTipleri.ditOkumaO.getValue()) {
                return this.activity.getString(R.string.gecmis_dosya_acma);
            }
            return "";
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        if (this.dosyaGecmisiList != null) {
            return this.dosyaGecmisiList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(final int position) {
        if (this.dosyaGecmisiList != null) {
            // position must lie in 0..size-1, since List.get throws otherwise.
            return this.dosyaGecmisiList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so an id names a slot, not a record, and shifts when the
        // list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Any recycled convertView is discarded and a new row is inflated on every call; with a
        // null parent, layout parameters on the row's root are not applied.
        convertView = this.inflater.inflate(R.layout.dosya_gecmisi_row_layout, null);
        ((TextView)convertView.findViewById(R.id.islemTipi)).setText(this.GetDosyaGecmisiIslemTipi(this.dosyaGecmisiList.get(position)));
        ((TextView)convertView.findViewById(R.id.kullaniciAdi)).setText(this.dosyaGecmisiList.get(position).getKullaniciAdiSoyadi());
        ((TextView)convertView.findViewById(R.id.ipAdresi)).setText(this.dosyaGecmisiList.get(position).getIpAdresi());
        ((TextView)convertView.findViewById(R.id.macAdresi)).setText(this.dosyaGecmisiList.get(position).getMacAdresi());
        ((TextView)convertView.findViewById(R.id.cihazAdi)).setText(this.dosyaGecmisiList.get(position).getCihazAdi());
        ((TextView)convertView.findViewById(R.id.tarih)).setText(this.dosyaGecmisiList.get(position).getIslemTarihi());
        // The detail line shows only for a non-empty description; otherwise the visibility set in
        // the layout stays.
        final TextView textView = convertView.findViewById(R.id.detay);
        // equals is called on the description itself, so every record reaching this line needs a
        // non-null description, or a NullPointerException is thrown.
        if (!this.dosyaGecmisiList.get(position).getAciklama().equals("")) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.dosyaGecmisiList.get(position).getAciklama());
        }
        return convertView;
    }
}
