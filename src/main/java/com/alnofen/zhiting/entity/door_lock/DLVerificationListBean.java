/*
 * Wraps a list of DLVerificationBean in one final verifications field, stored by reference.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

public class DLVerificationListBean {
    private final List<DLVerificationBean> verifications;

    public DLVerificationListBean(List<DLVerificationBean> verifications) {
        this.verifications = verifications;
    }
}
