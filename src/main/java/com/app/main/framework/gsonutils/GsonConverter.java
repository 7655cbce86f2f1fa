/*
 * Holds one shared default Gson instance; Gson is thread-safe, so every caller can reuse it.
 */
package com.app.main.framework.gsonutils;

import com.google.gson.Gson;

public class GsonConverter {
    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
