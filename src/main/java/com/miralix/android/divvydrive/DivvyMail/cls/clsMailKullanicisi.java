package com.miralix.android.divvydrive.DivvyMail.cls;

/**
 * One of the user's mail accounts.
 */
public class clsMailKullanicisi {
    private String hesapID;
    private String ePosta;

    public String getHesapID() {
        return hesapID;
    }

    public String getePosta() {
        return ePosta;
    }
}
