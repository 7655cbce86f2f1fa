/*
 * Declares an empty class that holds no members and makes no requests.
 */
package com.alnofen.zhiting.activity.model;

public class ReceiveDeviceModel {
}
