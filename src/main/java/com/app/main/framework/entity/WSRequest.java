/*
 * Generic message sent to the SA over WebSocket; the field names are the JSON keys. Gson cannot
 * recover the erased T when reading, so decoding data into a typed object needs the full generic
 * type, or it comes back as nested maps.
 */
package com.app.main.framework.entity;

/**
 * A WebSocket request to the SA: {"id", "domain", "service", "data"}.
 */
public class WSRequest<T> {
    /**
     * Pairs a reply with its request; Constant.requestMap keys the stored requests by this id as a
     * string.
     */
    private int id;
    private String domain;
    private String service;
    private T data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
