package com.miralix.android.divvydrive;

/**
 * The operation types of a file history entry, with the numbers that the history service sends.
 */
public enum DosyaIslemTipleri {
    ditDosyaGondermeG(1),
    ditDosyaLinkiOlusturmaL(2),
    ditDosyaYuklemeLinkiOlusturmaY(3),
    ditDuzeltmeU(4),
    ditEklemeI(5),
    ditEmailGondermeE(6),
    ditKopyalamaC(7),
    ditKopyalamaEklemeP(8),
    ditKriptoIptalN(9),
    ditKurtarmaK(10),
    ditOkumaR(11),
    ditSilmeD(12),
    ditTasimaEklemeX(13),
    ditTasimaM(14),
    ditDosyaVersiyonuDegistiV(15),
    ditAdiniDegistirmeA(16),
    ditDosyaKaliciSilV(17),
    ditOkumaO(18);

    private final int value;

    DosyaIslemTipleri(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
