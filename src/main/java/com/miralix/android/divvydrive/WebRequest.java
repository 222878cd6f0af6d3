package com.miralix.android.divvydrive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls a backend service: the "~"-joined parameters go as the POST body, and the answer comes back as text.
 */
public class WebRequest {
    private static WebRequest instance;

    public static WebRequest getInstance() {
        if (instance == null) {
            instance = new WebRequest();
        }
        return instance;
    }

    /**
     * Returns the response body, or "" when the call fails.
     */
    public String makeWebServiceCall(String url, String params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return "";
        }
    }
}
