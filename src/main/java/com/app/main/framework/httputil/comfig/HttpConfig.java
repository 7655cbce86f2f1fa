package com.app.main.framework.httputil.comfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Headers sent with every request.
 */
public class HttpConfig {
    public static final String TOKEN = "smart-assistant-token";

    private static final Map<String, String> headers = new ConcurrentHashMap<>();

    public static void clearHeader() {
        headers.clear();
    }

    /**
     * Sets the SA user token.
     */
    public static void addHeader(String token) {
        addAreaIdHeader(TOKEN, token);
    }

    /**
     * Sets any header; a null value removes it.
     */
    public static void addAreaIdHeader(String name, String value) {
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }

    public static Map<String, String> getHeaders() {
        return headers;
    }
}
