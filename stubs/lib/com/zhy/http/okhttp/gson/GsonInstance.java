// Stand-in for the request library's shared Gson (com.zhy.http.okhttp.gson.GsonInstance).
package com.zhy.http.okhttp.gson;

import com.google.gson.Gson;

public class GsonInstance {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
