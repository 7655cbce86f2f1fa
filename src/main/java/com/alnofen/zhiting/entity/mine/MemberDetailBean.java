package com.alnofen.zhiting.entity.mine;

public class MemberDetailBean {
    private int user_id;
    private String nickname;
    private boolean is_owner;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isIs_owner() {
        return is_owner;
    }
}
