package com.alnofen.zhiting.widget

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alnofen.zhiting.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StepViewTest {
    @Test
    fun showsTitlesAndCurrentStep() {
        val view = StepView(RuntimeEnvironment.getApplication())
        val step1 = view.findViewById<TextView>(R.id.tv_step_1)
        val step2 = view.findViewById<TextView>(R.id.tv_step_2)
        view.setStepTitle(0, "Choose home")
        view.setStepTitle(1, "Share code")
        assertEquals("Share code", step2.text.toString())
        assertTrue(step1.isSelected)

        view.setCurrentStep(1)
        assertTrue(step2.isSelected)
        assertFalse(step1.isSelected)
        assertEquals(0x807484A0.toInt(), step1.currentTextColor)
        assertEquals(0xFF2DA3F6.toInt(), step2.currentTextColor)

        view.setCurrentStep(0)
        assertEquals("选择家庭/公司", step1.text.toString())
        assertEquals(0xFF2DA3F6.toInt(), step1.currentTextColor)
    }
}
