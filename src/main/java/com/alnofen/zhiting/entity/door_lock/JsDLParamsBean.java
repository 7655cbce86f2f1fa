/*
 * The params of a plugin message, read-only: a nested data object plus second, method and five ids
 * that JsDLDataBean also declares under the same names; second reads 0 when absent.
 */
package com.alnofen.zhiting.entity.door_lock;

public class JsDLParamsBean {
    private JsDLDataBean data;
    private long second;
    private String iid;
    private String uuid;
    private String model;
    private String plugin_id;
    private String gateway_id;
    private String method;

    public JsDLDataBean getData() { return data; }
    public long getSecond() { return second; }
    public String getIid() { return iid; }
    public String getUuid() { return uuid; }
    public String getModel() { return model; }
    public String getPlugin_id() { return plugin_id; }
    public String getGateway_id() { return gateway_id; }
    public String getMethod() { return method; }
}
