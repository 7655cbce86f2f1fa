/*
 * Two-digit hex codes of lock commands, passed as the command key to BLEClient.write so
 * callbackMap finds the callback when handleResponse sees the matching command byte. REGISTERED_ID
 * and DL_REGISTERED_ID share "28".
 */
package com.alnofen.zhiting.utils.ble;

public class CommandType {
    /** 远程删除用户*/
    public static final String REMOVE_USER = "11";
    /** 远程增加用户*/
    public static final String ADD_USER = "15";
    /** 远程设置门锁等级*/
    public static final String DL_LV_SETTING = "13";
    /** 远程设置门锁长开*/
    public static final String DL_ALWAYS_OPEN_SETTING = "14";
    /** 门锁状态查询*/
    public static final String DL_STATUE = "21";
    /** 电池电量查询*/
    public static final String GET_BATTERY = "22";
    /** 门锁日志*/
    public static final String DL_LOG = "FF";
    /** 已注册ID查询*/
    public static final String REGISTERED_ID = "28";
    /** 设置系统时间*/
    public static final String SET_SYS_TIME = "26";
    /** 存储状态查询*/
    public static final String STORE_STATUE = "27";
    /** 已注册ID查询*/
    public static final String DL_REGISTERED_ID = "28";
}
