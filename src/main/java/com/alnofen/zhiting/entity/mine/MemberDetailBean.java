package com.alnofen.zhiting.entity.mine;

import java.io.Serializable;

/**
 * A member of a home: the SA user id, nickname and role (owner, admin, member).
 */
public class MemberDetailBean implements Serializable {
    private int user_id;
    private String nickname;
    private String role;
    private boolean is_owner;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public boolean isIs_owner() {
        return is_owner;
    }
}
