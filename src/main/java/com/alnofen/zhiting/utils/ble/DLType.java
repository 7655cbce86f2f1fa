/*
 * Integer codes for door-lock users and events, in three groups: authentication methods, user
 * roles and log event types. Values repeat across groups, so 0x01 means password, normal user or
 * door opened depending on which field it is read from.
 */
package com.alnofen.zhiting.utils.ble;

public class DLType {
    public static final int ALL = -1;//全部类型
    public static final int AUTH_PASSWD = 0x01;//密码认证
    public static final int AUTH_FINGER = 0x02;//指纹认证
    public static final int AUTH_NFC = 0x06;//NFC认证

    public static final int GUEST = 0x03;//访客用户
    public static final int NORMAL = 0x01;//普通用户
    public static final int ONE_TIME = 0x02;//一次性用户
    public static final int COERCE = 0x04;//胁迫用户
    public static final int MANAGER = 0x06;//管理卡

    public static final int LOG_OPEN = 0x01;//开门
    public static final int LOG_FIVE_ERROR = 0x02;//五次错误报警
    public static final int LOG_BELLING = 0x03;//门铃
    public static final int LOG_REGISTER_USER = 0x04;//注册用户
    public static final int LOG_REMOVE_USER = 0x05;//删除用户
    public static final int LOG_PICK_LOCK = 0x06;//撬锁报警
    public static final int LOG_COERCE = 0x07;//胁迫报警
}
