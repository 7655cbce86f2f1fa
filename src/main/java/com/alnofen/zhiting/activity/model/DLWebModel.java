/*
 * Implements DLWebContract.Model with an empty body, and adds no requests of its own.
 */
package com.alnofen.zhiting.activity.model;

import com.alnofen.zhiting.activity.contract.DLWebContract;

public class DLWebModel implements DLWebContract.Model {
}
