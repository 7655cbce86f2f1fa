package com.app.main.framework.event

/**
 * 登录过期
 */

public class LoginInvalidEvent {

}
