/*
 * Wraps a list of lock users in one final users field.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

public class DLUserListBean {
    private final List<DLUserBean> users;

    public DLUserListBean(List<DLUserBean> users) {
        this.users = users;
    }
}
