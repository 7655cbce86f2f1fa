package com.alnofen.zhiting.entity.mine;

import java.io.Serializable;

/**
 * A member of a home: the SA user id, nickname and role (owner, admin, member).
 */
public class MemberDetailBean implements Serializable {
    private int user_id;
    private String nickname;
    private String role;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }
}
