package com.alnofen.zhiting.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Adding a device to the home whose local id is the extra "id" (the add-device issue brings its screen).
 */
class ScanDevice2Activity : AppCompatActivity()
