/*
 * Holds one int status, 0 until setStatus is called.
 */
package com.alnofen.zhiting.entity.door_lock;

public class StatusBean {
    private int status;

    public void setStatus(int status) { this.status = status; }
}
