/*
 * A member list whose users carry an id, nickname and role from the answer, plus a local selected
 * flag.
 */
package com.alnofen.zhiting.entity.mine;

import java.util.List;

public class MembersBean {
    private List<UserBean> users;

    public List<UserBean> getUsers() {
        return users;
    }

    public static class UserBean {
        private int user_id;
        private String nickname;
        private String role;
        /**
         * Being transient keeps the flag out of the serialized form, so it is never taken from the
         * answer and starts false on each user.
         */
        private transient boolean selected;

        public int getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRole() {
            return role;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
