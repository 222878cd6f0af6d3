/*
 * Stand-in for the app's backend service, which can't be had here. A com.sun.net.httpserver server on loopback
 * answers POST /api/NAME, NAME being the service, with the "~"-joined parameters that the app sends as the body.
 * Its starting state is read from a JSON file (stubs/server/data.json by default) and then kept in memory:
 * ogeler (the drive's items), cop (the trash), gecmis (history by item id), mailKullanicilari, mailKlasorleri
 * (folders by account id) and linkler (folder share links).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class StandInServer {
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    private static final DateTimeFormatter SERVICE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * The state; requests are answered one at a time, holding its lock.
     */
    public final JsonObject state;
    private final HttpServer server;

    public StandInServer(int port, String dataFile) throws IOException {
        state = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public StandInServer() throws IOException {
        this(0, "stubs/server/data.json");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().substring("/api/".length());
        String[] params = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("~", -1);
        String answer;
        synchronized (state) {
            answer = answer(service, params);
        }
        byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String service, String[] params) {
        switch (service) {
            case "MailKullanicilariGetir":
                return state.get("mailKullanicilari").toString();
            case "MailKlasorBilgileriGetir":
                return listOf("mailKlasorleri", params[1]);
            case "KlasorIcerigiGetir":
                return state.get("ogeler").toString();
            case "KlasorDosyaSil":
                return String.valueOf(sil(params[1], Boolean.parseBoolean(params[2])));
            case "DosyaGecmisiGetir":
                return listOf("gecmis", params[1]);
            case "KlasorIndirmeLinkiKaydet":
                return String.valueOf(kaydet(params));
            case "KlasorIndirmeLinkiGuncelle":
                return String.valueOf(guncelle(params));
            case "KlasorLinkleriGetir":
                return linkler().toString();
            default:
                return null;
        }
    }

    /**
     * The list that the state's object keeps under the id, [] for an unknown id.
     */
    private String listOf(String object, String id) {
        JsonElement list = state.getAsJsonObject(object).get(id);
        return list == null ? "[]" : list.toString();
    }

    /**
     * The entry of the state's array whose key holds the value, or null.
     */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement entry : state.getAsJsonArray(array)) {
            if (entry.getAsJsonObject().get(key).getAsString().equals(value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * ticket~id~kaliciSil: the item leaves the listing, into the trash unless kaliciSil.
     */
    private boolean sil(String id, boolean kaliciSil) {
        JsonObject oge = find("ogeler", "id", id);
        if (oge == null) {
            return false;
        }
        state.getAsJsonArray("ogeler").remove(oge);
        if (!kaliciSil) {
            state.getAsJsonArray("cop").add(oge);
        }
        return true;
    }

    /**
     * ticket~param~folderId~altKlasor~bitisTarihi~sifre~indirmeSayisi~linkId~link~beniBilgilendir~~dil~ekGuvenlik
     */
    private boolean kaydet(String[] p) {
        JsonObject oge = find("ogeler", "id", p[2]);
        String bitis = serviceDate(p[4]);
        if (oge == null || bitis == null) {
            return false;
        }
        JsonObject link = new JsonObject();
        link.addProperty("linkId", p[7]);
        link.add("klasor", oge.deepCopy());
        link.addProperty("aktifMi", true);
        link.addProperty("blokeEdildiMi", false);
        link.addProperty("altKlasorlerdePaylastirilsinMi", Boolean.parseBoolean(p[3]));
        link.addProperty("indirebilmeSuresi", bitis);
        link.addProperty("sifre", p[5]);
        link.addProperty("indirmeSayisi", p[6]);
        link.addProperty("link", p[8]);
        link.add("linklerEkGuvenlik", JsonParser.parseString(p[12]));
        state.getAsJsonArray("linkler").add(link);
        return true;
    }

    /**
     * ticket~indirmeSayisi~bitisTarihi~linkId~aktif~bloke~dil~ekGuvenlik~sifre~altKlasor
     */
    private boolean guncelle(String[] p) {
        JsonObject link = find("linkler", "linkId", p[3]);
        String bitis = serviceDate(p[2]);
        if (link == null || bitis == null) {
            return false;
        }
        link.addProperty("indirmeSayisi", p[1]);
        link.addProperty("indirebilmeSuresi", bitis);
        link.addProperty("aktifMi", Boolean.parseBoolean(p[4]));
        link.addProperty("blokeEdildiMi", Boolean.parseBoolean(p[5]));
        link.add("linklerEkGuvenlik", JsonParser.parseString(p[7]));
        link.addProperty("sifre", p[8]);
        link.addProperty("altKlasorlerdePaylastirilsinMi", Boolean.parseBoolean(p[9]));
        return true;
    }

    /**
     * The stored links, each with the first of its extra security entries, or {} when it has none.
     */
    private JsonArray linkler() {
        JsonArray linkler = new JsonArray();
        for (JsonElement stored : state.getAsJsonArray("linkler")) {
            JsonObject link = stored.getAsJsonObject().deepCopy();
            JsonArray ekGuvenlik = link.getAsJsonArray("linklerEkGuvenlik");
            link.add("linklerEkGuvenlik", ekGuvenlik.isEmpty() ? new JsonObject() : ekGuvenlik.get(0));
            linkler.add(link);
        }
        return linkler;
    }

    /**
     * "dd.MM.yyyy HH:mm:ss" as the service keeps it, "yyyy-MM-dd'T'HH:mm:ss"; null when it can't be read.
     */
    private static String serviceDate(String date) {
        try {
            return LocalDateTime.parse(date, APP_DATE).format(SERVICE_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
