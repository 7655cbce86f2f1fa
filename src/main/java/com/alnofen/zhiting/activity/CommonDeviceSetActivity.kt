package com.alnofen.zhiting.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Choosing the home's common devices from the sticky CommonDeviceDataEvent (the add-device issue brings its screen).
 */
class CommonDeviceSetActivity : AppCompatActivity()
