/*
 * Log entries plus an int cur_log_id, both fixed at construction; the list is kept by reference.
 */
package com.alnofen.zhiting.entity.door_lock;

import java.util.List;

public class LogsBean {
    private final List<DLLogResponseBean> logs;
    private final int cur_log_id;

    public LogsBean(List<DLLogResponseBean> logs, int cur_log_id) {
        this.logs = logs;
        this.cur_log_id = cur_log_id;
    }
}
