package com.alnofen.zhiting.entity.door_lock;

/** A bridge answer: status 0 success, 1 failure, and its data. */
public class DLResponseBean<T> {
    private int status;
    private T data;

    public DLResponseBean() {
    }

    public DLResponseBean(int status) {
        this.status = status;
    }

    public void setStatus(int status) { this.status = status; }
    public void setData(T data) { this.data = data; }
}
