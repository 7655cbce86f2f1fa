package com.alnofen.zhiting.entity.mine;

import java.io.Serializable;

/**
 * A member of a home; the screens read only whether it is the owner.
 */
public class MemberDetailBean implements Serializable {
    private boolean is_owner;

    public boolean isIs_owner() {
        return is_owner;
    }
}
