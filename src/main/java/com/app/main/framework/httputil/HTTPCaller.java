/*
 * Singleton over one OkHttpClient with persistent cookies, a 10 s connect timeout and a 30 s read
 * timeout. get, post, put and delete strip the ONLY_SC marker, add the HttpConfig headers and
 * enqueue the call with an HttpResponseHandler, which turns the response into the requested class
 * for the RequestDataCallback. A URL that OkHttp rejects is reported through that same handler
 * without any network call. downloadFile streams a body to disk, posting progress and failures
 * through the main-looper handler.
 */
package com.app.main.framework.httputil;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.app.main.framework.httputil.comfig.HttpConfig;
import com.app.main.framework.httputil.cookie.PersistentCookieStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP client of the app: requests to the SA and the cloud (URLs marked with
 * {@link GoProxyUtil#ONLY_SC}), with the {@link HttpConfig} headers; results on the main thread.
 */
public class HTTPCaller {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still build only one.
     */
    private static HTTPCaller instance;
    /** Reset on every home switch. */
    public static boolean hasVerified;
    /**
     * OkHttp runs enqueue callbacks on its own threads, so download listeners are reached through
     * this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Replaced by resetClient; calls already enqueued finish on the client that started them.
     */
    private OkHttpClient client;

    private HTTPCaller() {
        resetClient();
    }

    public static synchronized HTTPCaller getInstance() {
        if (instance == null) {
            instance = new HTTPCaller();
        }
        return instance;
    }

    /**
     * A new client, without the connections of the previous one.
     */
    public void resetClient() {
        // The cookie jar is the shared PersistentCookieStore instance, so cookies survive a reset.
        client = new OkHttpClient.Builder()
                .cookieJar(PersistentCookieStore.getInstance())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public <T> void get(Class<T> clazz, String url, RequestDataCallback<T> callback) {
        get(clazz, url, null, callback);
    }

    public <T> void get(Class<T> clazz, String url, List<NameValuePair> params, RequestDataCallback<T> callback) {
        // The marker is removed wherever it appears; it only tags cloud URLs and is never sent.
        String target = url.replace(GoProxyUtil.ONLY_SC, "");
        // parse returns null for a malformed or non-http(s) URL; the params are then dropped and
        // send reports the bad URL.
        HttpUrl parsed = HttpUrl.parse(target);
        if (parsed != null && params != null) {
            HttpUrl.Builder builder = parsed.newBuilder();
            for (NameValuePair pair : params) {
                // Null pairs are skipped; names and values are percent-encoded, so q with value "a
                // b" becomes ?q=a%20b.
                if (pair != null) {
                    builder.addQueryParameter(pair.getName(), pair.getValue());
                }
            }
            target = builder.build().toString();
        }
        send(clazz, target, "GET", null, callback);
    }

    public <T> void post(Class<T> clazz, String url, String json, RequestDataCallback<T> callback) {
        // OkHttp rejects POST and PUT without a body, so a null json becomes an empty JSON-typed
        // body.
        send(clazz, url, "POST", json == null ? "" : json, callback);
    }

    public <T> void put(Class<T> clazz, String url, String json, RequestDataCallback<T> callback) {
        send(clazz, url, "PUT", json == null ? "" : json, callback);
    }

    public <T> void delete(Class<T> clazz, String url, RequestDataCallback<T> callback) {
        // DELETE may go without a body; the overload below sends one, and a null json there also
        // means no body.
        send(clazz, url, "DELETE", null, callback);
    }

    public <T> void delete(Class<T> clazz, String url, String json, RequestDataCallback<T> callback) {
        send(clazz, url, "DELETE", json, callback);
    }

    private <T> void send(Class<T> clazz, String url, String method, String json, RequestDataCallback<T> callback) {
        // Built before the request so a bad URL fails through the same callback path as a network
        // error.
        HttpResponseHandler handler = new HttpResponseHandler(clazz, callback);
        Request request;
        try {
            // Strips the marker for post, put and delete; for get it was already removed.
            request = builder(url.replace(GoProxyUtil.ONLY_SC, ""), null)
                    .method(method, json == null ? null : RequestBody.create(JSON, json)).build();
        } catch (IllegalArgumentException e) {
            // No Call exists yet, so null is passed.
            handler.onFailure(null, new IOException(e.getMessage(), e));
            return;
        }
        client.newCall(request).enqueue(handler);
    }

    private Request.Builder builder(String url, Header[] headers) {
        Request.Builder builder = new Request.Builder().url(url);
        // Headers are read on every request, so changes apply to the next call; header() replaces
        // earlier values, so per-call headers with the same name win.
        for (Map.Entry<String, String> header : HttpConfig.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (headers != null) {
            for (Header header : headers) {
                builder.header(header.getName(), header.getValue());
            }
        }
        return builder;
    }

    /**
     * Saves the file at url as saveDir/fileName.&lt;extension of url&gt;; progress and failure are
     * reported on the main thread, the last progress with percent 1.
     */
    public void downloadFile(String url, String saveDir, String fileName, Header[] headers, String failTip,
                             ProgressUIListener listener, DownloadFailListener failListener) {
        File file = new File(saveDir, fileName + "." + url.substring(url.lastIndexOf('.') + 1));
        Request request;
        try {
            request = builder(url, headers).build();
        } catch (IllegalArgumentException e) {
            downloadFailed(failTip, e, failListener);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(failTip, e, failListener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is thrown into the catch below, so failListener runs.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // -1 when the server sends no length.
                    long total = body.contentLength();
                    long done = 0;
                    long start = SystemClock.elapsedRealtime();
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Intermediate progress only with a known length and before the last
                            // byte: a 1000-byte body read as 400, 400 and 200 bytes reports 0.4
                            // and 0.8, then the final 1.
                            if (total > 0 && done < total) {
                                progress(listener, done, total, (float) done / total, start);
                            }
                        }
                    }
                    // done is passed as total, so a download of unknown length reports only this
                    // final step.
                    progress(listener, done, done, 1f, start);
                } catch (IOException e) {
                    downloadFailed(failTip, e, failListener);
                }
            }
        });
    }

    private void progress(ProgressUIListener listener, long done, long total, float percent, long start) {
        // Bytes per second since the start; Math.max avoids dividing by zero, and 4,000,000 bytes
        // in 500 ms gives 8,000,000.
        float speed = done * 1000f / Math.max(1, SystemClock.elapsedRealtime() - start);
        // listener must be non-null; it is called on the main thread.
        main.post(() -> listener.onUIProgressChanged(done, total, percent, speed));
    }

    private void downloadFailed(String failTip, Exception e, DownloadFailListener failListener) {
        Log.e("HTTPCaller", failTip, e);
        // failListener must be non-null; it runs on the main thread after the error is logged.
        main.post(failListener::downloadFailed);
    }
}
