package com.app.main.framework.httputil;

/**
 * Result of a request, called on the main thread: the parsed payload, or the business error code
 * and its message (-1 when the server could not be reached).
 */
public abstract class RequestDataCallback<T> {

    public void onSuccess(T obj) {
    }

    public void onFailed(int errorCode, String errorMessage) {
    }
}
