package com.alnofen.zhiting

import android.view.View
import android.widget.TextView
import com.alnofen.zhiting.activity.LoginActivity
import com.alnofen.zhiting.activity.MainActivity
import com.alnofen.zhiting.db.DBManager
import com.alnofen.zhiting.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun loginFromTheHomeScreenBringsTheUsersHomes() {
        val main = standIn.start(MainActivity::class.java)
        main.findViewById<View>(R.id.tvMyHome).performClick()
        val login = standIn.startNext(main, LoginActivity::class.java)
        standIn.typeLogin(login, "13800000001", "Passw0rd!")
        standIn.waitUntil("the home's name") { main.findViewById<TextView>(R.id.tvMyHome).text.toString() == "My Home" }
        assertTrue(login.isFinishing)
        assertEquals(1, UserUtils.getCloudUserId())
        assertEquals(listOf("My Home", "Acme Office"), DBManager.getInstance(main).queryHomeCompanyList().map { it.name })
    }

    @Test
    fun wrongPasswordOrEmptyPhoneStaysOnTheScreen() {
        val login = standIn.start(LoginActivity::class.java)
        standIn.typeLogin(login, "13800000001", "wrong")
        standIn.waitUntil("the server's message") { ShadowToast.getTextOfLatestToast() == "Wrong phone number or password" }
        standIn.typeLogin(login, "", "Passw0rd!")
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast())
        assertEquals(1, standIn.server.requests("POST", "/api/sessions/login").size)
        assertFalse(login.isFinishing)
        assertFalse(UserUtils.isLogin())
    }
}
