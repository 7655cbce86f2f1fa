/*
 * Read-only bag for the data part of a door-lock plugin message: it has getters but no setters and
 * a no-argument form, so every value comes from whatever fills the fields when a message is read
 * into it, and any field the message lacks stays at its default.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

public class JsDLDataBean {
    private String uuid;
    private String iid;
    private String model;
    private String plugin_id;
    private String gateway_id;
    /**
     * The boxed fields (id, role_type, start_at, end_at, number_type, number_id, user_id,
     * set_type, data) read null when not supplied, so unboxing a getter's result without a check
     * throws NullPointerException.
     */
    private Long id;
    private String username;
    private Integer role_type;
    private String name;
    private Long start_at;
    private Long end_at;
    private List<Integer> event_types;
    /**
     * size, index and cur_log_id are primitive ints, so an absent value reads 0 and cannot be told
     * apart from an explicit 0.
     */
    private int size;
    private int index;
    private int cur_log_id;
    private String password;
    private String valid_time;
    private Integer number_type;
    private Integer number_id;
    private String pin;
    private Integer user_id;
    private Integer set_type;
    private Integer data;
    private List<DLVerificationBean> verifications;
    private String number_name;

    public String getUuid() { return uuid; }
    public String getIid() { return iid; }
    public String getModel() { return model; }
    public String getPlugin_id() { return plugin_id; }
    public String getGateway_id() { return gateway_id; }
    public Long getId() { return id; }
    public String getUsername() { return username; }
    public Integer getRole_type() { return role_type; }
    public String getName() { return name; }
    public Long getStart_at() { return start_at; }
    public Long getEnd_at() { return end_at; }
    public List<Integer> getEvent_types() { return event_types; }
    public int getSize() { return size; }
    public int getIndex() { return index; }
    public int getCur_log_id() { return cur_log_id; }
    public String getPassword() { return password; }
    public String getValid_time() { return valid_time; }
    public Integer getNumber_type() { return number_type; }
    public Integer getNumber_id() { return number_id; }
    public String getPin() { return pin; }
    public Integer getUser_id() { return user_id; }
    public Integer getSet_type() { return set_type; }
    public Integer getData() { return data; }
    public List<DLVerificationBean> getVerifications() { return verifications; }
    public String getNumber_name() { return number_name; }

    /**
     * Prints only iid, id, role_type, number_type, number_id and valid_time; pin, password and the
     * other fields are not included.
     */
    @Override
    public String toString() {
        return "JsDLDataBean{iid=" + iid + ", id=" + id + ", role_type=" + role_type + ", number_type=" + number_type
                + ", number_id=" + number_id + ", valid_time=" + valid_time + "}";
    }
}
