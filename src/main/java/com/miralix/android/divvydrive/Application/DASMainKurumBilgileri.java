package com.miralix.android.divvydrive.Application;

/**
 * The user's institution: whether its shares ask for an SMS check and allow an IP restriction.
 */
public class DASMainKurumBilgileri {
    private final boolean paylasimdaSMSKontroluOlsunMu;
    private final boolean paylasimdaIPKisitlamasiOlsunMu;

    public DASMainKurumBilgileri(boolean paylasimdaSMSKontroluOlsunMu, boolean paylasimdaIPKisitlamasiOlsunMu) {
        this.paylasimdaSMSKontroluOlsunMu = paylasimdaSMSKontroluOlsunMu;
        this.paylasimdaIPKisitlamasiOlsunMu = paylasimdaIPKisitlamasiOlsunMu;
    }

    public boolean isPaylasimdaSMSKontroluOlsunMu() {
        return paylasimdaSMSKontroluOlsunMu;
    }

    public boolean isPaylasimdaIPKisitlamasiOlsunMu() {
        return paylasimdaIPKisitlamasiOlsunMu;
    }
}
