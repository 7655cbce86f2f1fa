package com.alnofen.zhiting.entity.door_lock;

/** The lock's settings from its status answer (0x21). */
public class DLInfoBean {
    private final int language;
    private final int volume;

    public DLInfoBean(int language, int volume) {
        this.language = language;
        this.volume = volume;
    }
}
