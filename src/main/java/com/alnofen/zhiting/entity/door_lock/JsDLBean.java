package com.alnofen.zhiting.entity.door_lock;

/** A message of the door-lock plugin page: {func, callbackID, params}. */
public class JsDLBean {
    private String func;
    private String callbackID;
    private JsDLParamsBean params;

    public String getFunc() { return func; }
    public String getCallbackID() { return callbackID; }
    public JsDLParamsBean getParams() { return params; }
}
