/*
 * Built with a role, a name and the lock's iid; id stays 0 until setId, and verifications stay
 * null until setVerifications, which is the only access to that list in this class.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

/** A user of a lock (iid = its MAC) and the verifications bound to them. */
public class DLUserBean {
    private long id;
    private int role_type;
    private String name;
    private String iid;
    /**
     * The list passed to setVerifications is kept by reference, not copied.
     */
    private List<DLVerificationBean> verifications;

    public DLUserBean(int role_type, String name, String iid) {
        this.role_type = role_type;
        this.name = name;
        this.iid = iid;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getRole_type() { return role_type; }
    public String getName() { return name; }
    public String getIid() { return iid; }
    public void setVerifications(List<DLVerificationBean> verifications) { this.verifications = verifications; }
}
