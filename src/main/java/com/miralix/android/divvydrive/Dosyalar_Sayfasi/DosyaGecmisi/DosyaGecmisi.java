/*
 * Mutable record for one entry in a file's history: who acted (user name and full name), from
 * where (IP address, MAC address, device name), when, which operation type, and an optional
 * description. Each field is set only through its setter, with no checks, and is read back by the
 * history list adapter to fill one row.
 */
package com.miralix.android.divvydrive.Dosyalar_Sayfasi.DosyaGecmisi;

public class DosyaGecmisi
{
    private String aciklama;
    private String cihazAdi;
    private String ipAdresi;
    private String islemTarihi;
    /**
     * Numeric operation code; the adapter compares it with DosyaIslemTipleri values and shows an
     * empty label for a code that matches none of them.
     */
    private int islemTipi;
    private String kullaniciAdi;
    private String kullaniciAdiSoyadi;
    private String macAdresi;
    /**
     * The adapter reads this only when the operation code is the addition code, where true swaps
     * the addition label for the upload-request label.
     */
    private boolean YuklemIstegindenMiYuklendi;

    public String getAciklama() {
        return this.aciklama;
    }

    public String getCihazAdi() {
        return this.cihazAdi;
    }

    public String getIpAdresi() {
        return this.ipAdresi;
    }

    public String getIslemTarihi() {
        return this.islemTarihi;
    }

    public int getIslemTipi() {
        return this.islemTipi;
    }

    public String getKullaniciAdi() {
        return this.kullaniciAdi;
    }

    public String getKullaniciAdiSoyadi() {
        return this.kullaniciAdiSoyadi;
    }

    public String getMacAdresi() {
        return this.macAdresi;
    }

    public boolean isYuklemIstegindenMiYuklendi() {
        return this.YuklemIstegindenMiYuklendi;
    }

    public void setAciklama(final String aciklama) {
        this.aciklama = aciklama;
    }

    public void setCihazAdi(final String cihazAdi) {
        this.cihazAdi = cihazAdi;
    }

    public void setIpAdresi(final String ipAdresi) {
        this.ipAdresi = ipAdresi;
    }

    public void setIslemTarihi(final String islemTarihi) {
        this.islemTarihi = islemTarihi;
    }

    public void setIslemTipi(final int islemTipi) {
        this.islemTipi = islemTipi;
    }

    public void setKullaniciAdi(final String kullaniciAdi) {
        this.kullaniciAdi = kullaniciAdi;
    }

    public void setKullaniciAdiSoyadi(final String kullaniciAdiSoyadi) {
        this.kullaniciAdiSoyadi = kullaniciAdiSoyadi;
    }

    public void setMacAdresi(final String macAdresi) {
        this.macAdresi = macAdresi;
    }

    public void setYuklemIstegindenMiYuklendi(final boolean yuklemIstegindenMiYuklendi) {
        this.YuklemIstegindenMiYuklendi = yuklemIstegindenMiYuklendi;
    }
}
