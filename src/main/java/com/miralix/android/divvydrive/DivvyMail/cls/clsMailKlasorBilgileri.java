package com.miralix.android.divvydrive.DivvyMail.cls;

/**
 * A folder of a mail account. ustKlasorTamAdi names the parent of a sub-folder; treeLevel is its depth in the
 * sorted list.
 */
public class clsMailKlasorBilgileri {
    private String klasorAdi;
    private String klasorTamAdi;
    private String ustKlasorTamAdi;
    private String mailOrtakDosyaTipi;
    public int treeLevel;

    public String getKlasorAdi() {
        return klasorAdi;
    }

    public String getKlasorTamAdi() {
        return klasorTamAdi;
    }

    public String getUstKlasorTamAdi() {
        return ustKlasorTamAdi;
    }

    public String getMailOrtakDosyaTipi() {
        return mailOrtakDosyaTipi;
    }

    public void setTreeLevel(int treeLevel) {
        this.treeLevel = treeLevel;
    }
}
