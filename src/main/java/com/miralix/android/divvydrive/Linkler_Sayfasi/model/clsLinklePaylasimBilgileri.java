/*
 * Read-only holder of one folder share link as the links service describes it: its folder, active
 * and blocked flags, sub-folder sharing, end date, download count and one extra-security entry. It
 * has only getters and no constructor arguments, so no field is set inside this class. The
 * download count is kept as text, not as a number.
 */
package com.miralix.android.divvydrive.Linkler_Sayfasi.model;

import com.miralix.android.divvydrive.File_Folder;

/**
 * A folder's share link as the links service lists it; indirebilmeSuresi is "yyyy-MM-dd'T'HH:mm:ss".
 */
public class clsLinklePaylasimBilgileri {
    private String linkId;
    private File_Folder klasor;
    private boolean aktifMi;
    private boolean blokeEdildiMi;
    private boolean altKlasorlerdePaylastirilsinMi;
    private String indirebilmeSuresi;
    private String indirmeSayisi;
    private clsLinklerEkGuvenlik linklerEkGuvenlik;

    public String getLinkId() {
        return linkId;
    }

    public File_Folder getKlasor() {
        return klasor;
    }

    public boolean getAktifMi() {
        return aktifMi;
    }

    public boolean getBlokeEdildiMi() {
        return blokeEdildiMi;
    }

    public boolean getAltKlasorlerdePaylastirilsinMi() {
        return altKlasorlerdePaylastirilsinMi;
    }

    public String getIndirebilmeSuresi() {
        return indirebilmeSuresi;
    }

    public String getIndirmeSayisi() {
        return indirmeSayisi;
    }

    public clsLinklerEkGuvenlik getLinklerEkGuvenlik() {
        return linklerEkGuvenlik;
    }
}
