/*
 * Shows supported devices with its parent's name and model binding.
 */
package com.alnofen.zhiting.adapter

class SupportCommonAdapter : SupportedDeviceAdapter()
