/*
 * Entry activity that puts HomeFragment into the window's content area.
 */
package com.alnofen.zhiting.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alnofen.zhiting.fragment.HomeFragment

/**
 * The launcher: shows the home screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // HomeFragment, and replacing it again would build a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(android.R.id.content, HomeFragment()).commit()
    }
}
