/*
 * Turns the JSON array text a service returns into a typed list, with one public method per
 * element type. All of them share one Gson through the lazily created instance, and each passes an
 * anonymous TypeToken so Gson knows the element type at runtime. Callers get an empty list, not
 * null, for empty text or for JSON that Gson rejects.
 */
package com.miralix.android.divvydrive.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKlasorBilgileri;
import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKullanicisi;
import com.miralix.android.divvydrive.Dosyalar_Sayfasi.DosyaGecmisi.DosyaGecmisi;
import com.miralix.android.divvydrive.File_Folder;
import com.miralix.android.divvydrive.Linkler_Sayfasi.model.clsLinklePaylasimBilgileri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON lists that the services answer with; an empty list for "" or unreadable JSON.
 */
public class ConvertTypes {
    private static ConvertTypes instance;
    private final Gson gson = new Gson();

    public static ConvertTypes getInstance() {
        if (instance == null) {
            instance = new ConvertTypes();
        }
        return instance;
    }

    /**
     * Gson yields null for empty input such as "", and that null becomes a fresh empty list.
     * Syntax errors surface as JsonParseException subclasses and end the same way.
     */
    private <T> List<T> parseList(String json, TypeToken<List<T>> type) {
        try {
            List<T> list = gson.fromJson(json, type.getType());
            return list != null ? list : new ArrayList<T>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public List<clsMailKlasorBilgileri> ParseJsonMailKlasorBilgileri(String json) {
        // The trailing {} makes an anonymous subclass, which is how TypeToken keeps
        // List<clsMailKlasorBilgileri> past generic erasure.
        return parseList(json, new TypeToken<List<clsMailKlasorBilgileri>>() {});
    }

    public List<clsMailKullanicisi> ParseJsonMailKullanicilari(String json) {
        return parseList(json, new TypeToken<List<clsMailKullanicisi>>() {});
    }

    public List<File_Folder> ParseJsonKlasorIcerigi(String json) {
        return parseList(json, new TypeToken<List<File_Folder>>() {});
    }

    public List<DosyaGecmisi> ParseJsonDosyaGecmisi(String json) {
        return parseList(json, new TypeToken<List<DosyaGecmisi>>() {});
    }

    public List<clsLinklePaylasimBilgileri> ParseJsonKlasorLinkleri(String json) {
        return parseList(json, new TypeToken<List<clsLinklePaylasimBilgileri>>() {});
    }
}
