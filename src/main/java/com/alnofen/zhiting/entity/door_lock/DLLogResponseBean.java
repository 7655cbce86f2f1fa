/*
 * A mutable log entry with a plain getter and setter per field, so it can be filled one field at a
 * time; unset numbers read 0 and unset strings read null.
 */
package com.alnofen.zhiting.entity.door_lock;

/** A door-lock log entry; iid is the lock's MAC. */
public class DLLogResponseBean {
    private long id;
    private int event_type;
    /**
     * Together with number_id, this is the same pair of fields DLVerificationBean uses for a
     * verification on a lock.
     */
    private int number_type;
    private int number_id;
    private long time;
    private String iid;
    private String username;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getEvent_type() { return event_type; }
    public void setEvent_type(int event_type) { this.event_type = event_type; }
    public int getNumber_type() { return number_type; }
    public void setNumber_type(int number_type) { this.number_type = number_type; }
    public int getNumber_id() { return number_id; }
    public void setNumber_id(int number_id) { this.number_id = number_id; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getIid() { return iid; }
    public void setIid(String iid) { this.iid = iid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
