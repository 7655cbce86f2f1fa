/*
 * A mutable verification record with a getter and setter per field; user_id and role_type are
 * boxed so an absent value can be held as null, while the time fields are primitive longs that
 * default to 0.
 */
package com.alnofen.zhiting.entity.door_lock;

/** A verification (fingerprint, password, card) registered on a lock (dl_id = its MAC), bound to a user or not. */
public class DLVerificationBean {
    /**
     * Null means no user is bound; getUser_id reads that as 0, so through the getter a null cannot
     * be told apart from an explicit 0.
     */
    private Long user_id;
    private int number_id;
    private int number_type;
    /**
     * Unlike user_id, getRole_type passes null through, so a caller that unboxes it must check for
     * null first or it throws NullPointerException.
     */
    private Integer role_type;
    private String number_name;
    private String dl_id;
    private long create_time;
    private String password;
    private long start_time;
    private long end_time;
    private String valid_time;

    public long getUser_id() { return user_id == null ? 0 : user_id; }
    public void setUser_id(Long user_id) { this.user_id = user_id; }
    public int getNumber_id() { return number_id; }
    public void setNumber_id(int number_id) { this.number_id = number_id; }
    public int getNumber_type() { return number_type; }
    public void setNumber_type(int number_type) { this.number_type = number_type; }
    public Integer getRole_type() { return role_type; }
    public void setRole_type(Integer role_type) { this.role_type = role_type; }
    public String getNumber_name() { return number_name; }
    public void setNumber_name(String number_name) { this.number_name = number_name; }
    public String getDl_id() { return dl_id; }
    public void setDl_id(String dl_id) { this.dl_id = dl_id; }
    public long getCreate_time() { return create_time; }
    public void setCreate_time(long create_time) { this.create_time = create_time; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public long getStart_time() { return start_time; }
    public void setStart_time(long start_time) { this.start_time = start_time; }
    public long getEnd_time() { return end_time; }
    public void setEnd_time(long end_time) { this.end_time = end_time; }
    public String getValid_time() { return valid_time; }
    public void setValid_time(String valid_time) { this.valid_time = valid_time; }

    /**
     * Prints only user_id, number_id, number_type, role_type and dl_id; number_name, password, the
     * times and valid_time do not appear in the output.
     */
    @Override
    public String toString() {
        return "DLVerificationBean{user_id=" + user_id + ", number_id=" + number_id + ", number_type=" + number_type
                + ", role_type=" + role_type + ", dl_id=" + dl_id + "}";
    }
}
