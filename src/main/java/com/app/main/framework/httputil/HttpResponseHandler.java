/*
 * Turns a raw OkHttp reply into exactly one main-thread call on the RequestDataCallback.
 * onResponse parses the body as JSON and requires an object with a status field. A nonzero status
 * becomes a business error carrying its reason; otherwise the data element is converted with the
 * shared Gson into the class given to the constructor. Transport failures, unreadable bodies and
 * conversion errors all go through fail. For four session-related codes, fail also posts an
 * EventBus event before onFailed.
 */
package com.app.main.framework.httputil;

import android.os.Handler;
import android.os.Looper;

import com.app.main.framework.event.AccountCancelledEvent;
import com.app.main.framework.event.LoginInvalidEvent;
import com.app.main.framework.event.PwdModifiedEvent;
import com.app.main.framework.event.TempChannelFailEvent;
import com.app.main.framework.gsonutils.GsonConverter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the reply envelope {"status": 0, "reason": "", "data": payload} and hands the payload
 * (parsed into the requested class) or the error to the callback on the main thread.
 */
public class HttpResponseHandler implements Callback {
    /** Business error codes after which the HTTP layer posts an event as well. */
    public static final int CODE_LOGIN_INVALID = 2008;
    public static final int CODE_PWD_MODIFIED = 2009;
    public static final int CODE_ACCOUNT_CANCELLED = 2012;
    public static final int CODE_TEMP_CHANNEL_FAIL = 2013;

    /**
     * Built on the main looper, so every posted callback and event runs on the UI thread,
     * whichever thread OkHttp calls back on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Class<?> clazz;
    private final RequestDataCallback<Object> callback;

    @SuppressWarnings("unchecked")
    public HttpResponseHandler(Class<?> clazz, RequestDataCallback<?> callback) {
        this.clazz = clazz;
        // Unchecked cast: onSuccess receives whatever Gson builds for clazz, so the callback's
        // type parameter has to agree with clazz at runtime.
        this.callback = (RequestDataCallback<Object>) callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure has no business code, so -1 is reported with the exception's
        // message.
        fail(-1, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        JsonObject envelope;
        // The try-with-resources closes the body on every path, including the parse failures
        // caught below.
        try (ResponseBody body = response.body()) {
            // A null body is parsed as empty text, which Gson's JsonParser returns as a JSON null,
            // so it fails the object check on the next line.
            JsonElement json = JsonParser.parseString(body == null ? "" : body.string());
            // Example: a body of [1,2] or {"data":1} has no status object, so envelope is null and
            // the error path runs.
            envelope = json.isJsonObject() && json.getAsJsonObject().has("status") ? json.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            envelope = null;
        }
        if (envelope == null) {
            // An HTTP error such as 404 reports its HTTP code; a 200 with an unusable body reports
            // -1. Either way the message is the HTTP reason phrase.
            fail(response.isSuccessful() ? -1 : response.code(), response.message());
            return;
        }
        int status = envelope.get("status").getAsInt();
        if (status != 0) {
            JsonElement reason = envelope.get("reason");
            // A missing or JSON-null reason becomes an empty message. A status of 2008 here also
            // makes fail post LoginInvalidEvent.
            fail(status, reason == null || reason.isJsonNull() ? "" : reason.getAsString());
            return;
        }
        Object data;
        try {
            // If data is absent, Gson returns null for a null element, so onSuccess receives null.
            data = GsonConverter.getGson().fromJson(envelope.get("data"), clazz);
        } catch (RuntimeException e) {
            // A data element that does not fit clazz is reported with code -1.
            fail(-1, e.getMessage());
            return;
        }
        MAIN.post(() -> callback.onSuccess(data));
    }

    private void fail(int code, String message) {
        // Only these four codes map to an event; -1, HTTP codes and any other business code post
        // none.
        Object event = code == CODE_LOGIN_INVALID ? new LoginInvalidEvent()
                : code == CODE_PWD_MODIFIED ? new PwdModifiedEvent()
                : code == CODE_ACCOUNT_CANCELLED ? new AccountCancelledEvent()
                : code == CODE_TEMP_CHANNEL_FAIL ? new TempChannelFailEvent() : null;
        // Within one main-thread task the event is posted first, then onFailed runs.
        MAIN.post(() -> {
            if (event != null) {
                EventBus.getDefault().post(event);
            }
            callback.onFailed(code, message);
        });
    }
}
