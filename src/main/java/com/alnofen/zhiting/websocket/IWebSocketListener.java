package com.alnofen.zhiting.websocket;

import okhttp3.WebSocketListener;

/**
 * A listener registered on {@link WSocketManager}; its callbacks run on the main thread.
 */
public abstract class IWebSocketListener extends WebSocketListener {
}
