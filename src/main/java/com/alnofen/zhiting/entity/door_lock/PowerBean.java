package com.alnofen.zhiting.entity.door_lock;

/** Battery level in percent and the lock's name. */
public class PowerBean {
    private final int power;
    private String name;

    public PowerBean(int power) {
        this.power = power;
    }

    public void setName(String name) { this.name = name; }
}
