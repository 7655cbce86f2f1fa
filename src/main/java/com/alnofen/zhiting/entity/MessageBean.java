package com.alnofen.zhiting.entity;

/** A message in a bridge answer. */
public class MessageBean {
    private final String msg;

    public MessageBean(String msg) {
        this.msg = msg;
    }
}
