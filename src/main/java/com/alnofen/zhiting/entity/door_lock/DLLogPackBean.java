/*
 * Wraps a single DLLogResponseBean in one final log field.
 */
package com.alnofen.zhiting.entity.door_lock;

public class DLLogPackBean {
    private final DLLogResponseBean log;

    public DLLogPackBean(DLLogResponseBean log) {
        this.log = log;
    }
}
