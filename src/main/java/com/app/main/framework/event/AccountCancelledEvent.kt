package com.app.main.framework.event

/**
 * 账号注销
 */

public class AccountCancelledEvent {

}
