package com.miralix.android.divvydrive.Linkler_Sayfasi.model;

/**
 * One extra security entry of a share link: a phone number for the SMS check or an allowed IP address.
 */
public class clsLinklerEkGuvenlik {
    private String linklerRef;
    private String deger;
    private int ekGuvenlikTur;

    public void setLinklerRef(String linklerRef) {
        this.linklerRef = linklerRef;
    }

    public String getDeger() {
        return deger;
    }

    public void setDeger(String deger) {
        this.deger = deger;
    }

    public int getEkGuvenlikTur() {
        return ekGuvenlikTur;
    }

    public void setEkGuvenlikTur(int ekGuvenlikTur) {
        this.ekGuvenlikTur = ekGuvenlikTur;
    }
}
