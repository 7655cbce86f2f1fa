/*
 * Keeps one WebSocket to the current home's SA through a shared OkHttp client and hands its events
 * to the registered listeners. start() builds the ws URL from the home's address, cancels any
 * earlier socket and opens a new one whose callbacks go to the inner SocketListener; close() ends
 * it on purpose. SocketListener compares each callback's socket with the webSocket field, and
 * lost() clears that field and posts offline events when the SA side ends it. start(), close() and
 * lost() lock on the manager because OkHttp calls back on its own threads.
 */
package com.alnofen.zhiting.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnofen.zhiting.event.OfflineEvent;
import com.alnofen.zhiting.event.SocketStatusEvent;
import com.alnofen.zhiting.utils.NotificationsUtils;
import com.app.main.framework.baseview.BaseApplication;
import com.app.main.framework.config.Constant;
import com.app.main.framework.entity.HomeCompanyBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The WebSocket to the current home's SA (its sa_lan_address, path /ws, header smart-assistant-token).
 * Each event is handed to the registered listeners on the main thread.
 */
public class WSocketManager {

    /**
     * Built eagerly; getInstance() returns this same object.
     */
    public static WSocketManager instance = new WSocketManager();
    /** True from start() until the socket fails or is closed. */
    public static boolean isConnecting;

    /**
     * With the 30-second ping OkHttp sends ping frames itself and fails the socket, reaching
     * onFailure, when the peer stops answering; this one client serves every socket start() opens.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
    /**
     * Copy-on-write, so the main-thread loops below iterate over a snapshot while listeners are
     * added or removed from other threads.
     */
    private final List<IWebSocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;

    public static WSocketManager getInstance() {
        return instance;
    }

    public synchronized void start() {
        HomeCompanyBean home = Constant.CurrentHome;
        // With no home or no LAN address this returns without touching a socket that is already
        // open.
        if (home == null || TextUtils.isEmpty(home.getSa_lan_address())) return;
        // The old socket is cancelled before the field is replaced; its failure callback then
        // finds a different socket in the field and cannot mark the new one lost.
        if (webSocket != null) webSocket.cancel();
        String address = home.getSa_lan_address();
        Request.Builder request = new Request.Builder()
                .url((address.startsWith("http") ? address.replaceFirst("^http", "ws") : "ws://" + address) + "/ws");
        // The header is left out only for a null token; an empty token is still sent.
        if (home.getSa_user_token() != null) request.header("smart-assistant-token", home.getSa_user_token());
        isConnecting = true;
        NotificationsUtils.createNotificationChannel(BaseApplication.getContext());
        webSocket = client.newWebSocket(request.build(), new SocketListener());
    }

    public synchronized void close() {
        isConnecting = false;
        if (webSocket != null) {
            // Uses the normal-closure code 1000. Because the field is cleared right after, this
            // socket's own onClosed no longer matches, so a deliberate close posts no offline
            // events and reaches no listener.
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    /**
     * Reads the field once, so the null check and send() use the same socket even if another
     * thread clears the field in between; with no socket the message is dropped.
     */
    public void sendMessage(String message) {
        WebSocket socket = webSocket;
        if (socket != null) socket.send(message);
    }

    public void addWebSocketListener(IWebSocketListener listener) {
        // Null and duplicates, judged by equals(), are ignored, so a listener is called once per
        // event.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeWebSocketListener(IWebSocketListener listener) {
        listeners.remove(listener);
    }

    /** Forwards the current socket's events; those of a socket already replaced or closed are dropped. */
    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket ws, Response response) {
            if (ws != webSocket) return;
            // Posts false here and true in lost(); this happens on OkHttp's callback thread before
            // the listener loop is queued to the main thread.
            EventBus.getDefault().post(new SocketStatusEvent(false));
            mainHandler.post(() -> {
                for (IWebSocketListener l : listeners) l.onOpen(ws, response);
            });
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            if (ws != webSocket) return;
            mainHandler.post(() -> {
                for (IWebSocketListener l : listeners) l.onMessage(ws, text);
                // Runs after every listener has seen the text, once per text frame.
                NotificationsUtils.handleWebSocketMessage(BaseApplication.getContext(), text);
            });
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // onClosing means the SA began the close; answering with 1000 completes the handshake
            // so that onClosed follows.
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            if (lost(ws)) mainHandler.post(() -> {
                for (IWebSocketListener l : listeners) l.onClosed(ws, code, reason);
            });
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            if (lost(ws)) mainHandler.post(() -> {
                for (IWebSocketListener l : listeners) l.onFailure(ws, t, response);
            });
        }

        /** The SA dropped the current socket: its devices are offline and the tip shows. */
        private boolean lost(WebSocket ws) {
            // Compare-and-clear under the manager's lock, so it cannot interleave with start()
            // swapping sockets or close() clearing one; since the first of onClosed or onFailure
            // clears the field, only one of them notifies.
            synchronized (WSocketManager.this) {
                if (ws != webSocket) return false;
                webSocket = null;
                isConnecting = false;
            }
            EventBus.getDefault().post(new SocketStatusEvent(true));
            EventBus.getDefault().post(new OfflineEvent());
            return true;
        }
    }
}
