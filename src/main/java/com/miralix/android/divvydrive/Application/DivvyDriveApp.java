package com.miralix.android.divvydrive.Application;

import com.miralix.android.divvydrive.R;
import com.miralix.android.divvydrive.ServiceUrls;

/**
 * The app's Application: it holds the signed-in user's data and points the services at routing_ip.
 */
public class DivvyDriveApp extends android.app.Application {
    public static KullaniciBilgileri kullaniciBilgileri;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stand-in for sign-in, which is not part of this code: the user's institution with its share settings,
        // SMS check on and IP restriction on.
        kullaniciBilgileri = new KullaniciBilgileri(new DASMainKurumBilgileri(true, true));
        ServiceUrls.getInstance().setRouting_ip(getString(R.string.routing_ip));
    }
}
