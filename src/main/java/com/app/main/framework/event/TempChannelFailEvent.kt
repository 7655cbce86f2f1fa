/*
 * An empty class with no fields, so instances carry no data.
 */
package com.app.main.framework.event

public class TempChannelFailEvent {

}
