package com.alnofen.zhiting.entity;

/**
 * Whether an email is already bound to a user.
 */
public class BindEmailResult {
    private boolean is_bind;

    public boolean getIs_bind() {
        return is_bind;
    }
}
