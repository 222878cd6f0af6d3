package com.miralix.android.divvydrive.Linkler_Sayfasi.model;

/**
 * The kinds of extra security of a share link, with the numbers that the services use.
 */
public enum clsEnumsLinklerEkGuvenlikTur {
    SMSDogrulama(0),
    IpKisitlama(1);

    private final int value;

    clsEnumsLinklerEkGuvenlikTur(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
