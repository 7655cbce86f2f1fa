package com.app.main.framework.event

/**
 * 密码修改
 */

public class PwdModifiedEvent {

}
