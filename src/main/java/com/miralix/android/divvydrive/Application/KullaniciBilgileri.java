/*
 * Holds the signed-in user's institution settings, given once at construction; the field is final,
 * so the institution cannot be swapped afterwards.
 */
package com.miralix.android.divvydrive.Application;

/**
 * The signed-in user's data.
 */
public class KullaniciBilgileri {
    private final DASMainKurumBilgileri dASMainKurumBilgileri;

    public KullaniciBilgileri(DASMainKurumBilgileri dASMainKurumBilgileri) {
        this.dASMainKurumBilgileri = dASMainKurumBilgileri;
    }

    public DASMainKurumBilgileri getdASMainKurumBilgileri() {
        return dASMainKurumBilgileri;
    }
}
