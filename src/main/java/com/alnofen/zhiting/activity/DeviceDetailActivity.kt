package com.alnofen.zhiting.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * A device's page, from the extras "plugin_path" and "bean" (the device-detail issue brings its screen).
 */
class DeviceDetailActivity : AppCompatActivity()
