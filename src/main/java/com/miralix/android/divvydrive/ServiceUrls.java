package com.miralix.android.divvydrive;

/**
 * The addresses of the backend services: protocol, routing_ip (a setting, see DivvyDriveApp) and the service name.
 */
public class ServiceUrls {
    /**
     * Created on the first getInstance call and then handed to every caller, so a routing_ip set
     * once is seen by all of them.
     */
    private static ServiceUrls instance;
    private String routing_ip;

    public static ServiceUrls getInstance() {
        if (instance == null) {
            instance = new ServiceUrls();
        }
        return instance;
    }

    public String getProtocol() {
        return "http://";
    }

    public String getRouting_ip() {
        return routing_ip;
    }

    public void setRouting_ip(String routing_ip) {
        this.routing_ip = routing_ip;
    }

    private String url(String service) {
        return getProtocol() + routing_ip + "/api/" + service;
    }

    public String getMailKlasorBilgileriGetir() {
        return url("MailKlasorBilgileriGetir");
    }

    public String getKlasorIndirmeLinkiKaydet() {
        return url("KlasorIndirmeLinkiKaydet");
    }

    public String getKlasorIndirmeLinkiGuncelle() {
        return url("KlasorIndirmeLinkiGuncelle");
    }

    public String getKlasorIcerigiGetir() {
        return url("KlasorIcerigiGetir");
    }

    public String getKlasorDosyaSil() {
        return url("KlasorDosyaSil");
    }

    public String getDosyaGecmisiGetir() {
        return url("DosyaGecmisiGetir");
    }

    public String getKlasorLinkleriGetir() {
        return url("KlasorLinkleriGetir");
    }

    public String getMailKullanicilariGetir() {
        return url("MailKullanicilariGetir");
    }
}
