/*
 * Maps device attribute types to the UI that edits them and converts between raw values and slider
 * percentages. Callers check LIST_DIALOG_TYPE or SEEK_DIALOG_TYPE first. For list types,
 * getDeviceAttrValues supplies the label and value options, or getFanLevel supplies numbered
 * levels. For slider types, getSeekbarType picks the slider kind and isFloatAttr says whether
 * fractional values apply. getPercentVal and getActualVal are inverses: the first turns a device
 * value into a 0–100 slider position, and the second turns a position back into a device value.
 */
package com.alnofen.zhiting.utils

import com.app.main.framework.baseutil.LogUtil
import com.app.main.framework.baseutil.UiUtil
import com.alnofen.zhiting.R
import com.alnofen.zhiting.bean.DeviceAttrValBean
import com.alnofen.zhiting.bean.ListBottomBean

object AttrUtil {
    /**
     * 单选弹窗支持的属性类型
     */
    @JvmField
    val LIST_DIALOG_TYPE = listOf("switch", "on_off", "leak_detected", "lock_target_state",
            "lock_current_state", "temper", "status_low_battery", "lock_event",
            "smoke_detected", "gas_detected", "风速", "模式", "night_vision",
            "mode_indicator", "target_state", "powers_1", "powers_2", "powers_3",
        "motion_detected", "contact_sensor_state", "swing_mode", "fan_level", "mode")

    /**
     * Types in this list are edited with a slider rather than a single-choice list.
     */
    @JvmField
    val SEEK_DIALOG_TYPE = listOf("brightness", "color_temp", "temperature", "humidity",
            "current_ambient_light_level", "light_Lux", "battery", "target_heating_cooling_state")



    /**
     * 根据最大最小值计算百分比
     * @param actualMin 实际最小值
     * @param actualMax 实际最大值
     * @param value 当前值
     */
     @JvmStatic
    fun getPercentVal(actualMin:Double, actualMax:Double, value: Double):Int{
        // Linear scaling with rounding. For example, min 16, max 30 and value 23 give (7 / 14) *
        // 100 = 50. Values outside the range give results below 0 or above 100.
        val result = Math.round((value - actualMin) / (actualMax - actualMin) * 100).toInt()
        LogUtil.e("getPercentVal结果：$result")
        return result
    }

    /**
     * 获取单选弹窗属性
     */
     @JvmStatic
     fun getDeviceAttrValues(attrType: String?, valType: String?, isTask: Boolean = false): List<DeviceAttrValBean> {
         // A fresh list is built on every call, so callers may modify the result. Each option
         // pairs a localized label with the raw value to send. That value is a String, Int or
         // Boolean depending on the attribute.
         val deviceAttrValBeanList = ArrayList<DeviceAttrValBean>()
         when (attrType) {
            "on_off" -> {
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_turn_on), "on"))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_turn_off), "off"))
                // The toggle option is offered only when building a task, not a condition.
                if (isTask){
                    deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_toggle), "toggle"))
                }
                return deviceAttrValBeanList
            }
            "lock_target_state" ->{
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_lock_state_locked), 0))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_lock_state_unlocked), 1))
                return deviceAttrValBeanList
            }
            "lock_current_state" ->{
                // Lock current state is numbered 1 for unlocked and 2 for locked. Lock target
                // state above uses 0 for locked and 1 for unlocked, so the two codes cannot be
                // swapped.
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_lock_state_unlocked), 1))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_lock_state_locked), 2))
                return deviceAttrValBeanList
            }
            "lock_event" ->{
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_open_door_success), 1))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_auth_failed_five), 2))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_ring_doorbell), 3))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_registered_user_report), 4))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_remove_user_report), 5))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_lock_picking_alarm_report), 6))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_emergency_coercion_report), 7))
                return deviceAttrValBeanList
            }
            "temper" -> {
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_dismantle_warning), true))
                return deviceAttrValBeanList
            }
            "leak_detected", "smoke_detected", "gas_detected", "motion_detected", "status_low_battery" -> {
                // Each sensor type in this group yields a single "triggered" option. leak_detected
                // falls through to the last add below.
                if ("gas_detected" == attrType) {
                    deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_gas_sensor_leak), 1))
                    return deviceAttrValBeanList
                }
                if ("smoke_detected" == attrType) {
                    deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_smoke_sensor_warn), 1))
                    return deviceAttrValBeanList
                }
                if ("status_low_battery" == attrType) {
                    deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_status_low_battery), 1))
                    return deviceAttrValBeanList
                }
                if ("motion_detected" == attrType) {
                    // The option's value follows the attribute's declared value type: Boolean true
                    // for "bool", and Int 1 otherwise.
                    if ("bool" == valType) {
                        deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_check_moving), true))
                        return deviceAttrValBeanList
                    }
                    deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_check_moving), 1))
                    return deviceAttrValBeanList
                }
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_check_watering), 1))
                return deviceAttrValBeanList
            }
            "night_vision" -> {
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_turn_on), true))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_turn_off), false))
                return deviceAttrValBeanList
            }
             "风速" -> {
                 deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_fan_speed_auto), 0))
                 deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_fan_speed_low), 1))
                 deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_fan_speed_mid), 2))
                 deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_fan_speed_high), 3))
                 return deviceAttrValBeanList
            }
            "模式" -> {
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_hc_mode_0), 0))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_hc_mode_1), 1))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_hc_mode_2), 2))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_hc_mode_3), 3))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_hc_mode_4), 4))
                return deviceAttrValBeanList
            }
            "mode" ->{
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_fan_mode), 1))
                return deviceAttrValBeanList
            }
            "swing_mode", "mode_indicator" -> {
                // On is listed first with value 1, and off second with value 0.
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_turn_on), 1))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_turn_off), 0))
                return deviceAttrValBeanList
            }
            "target_state" -> {
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_open_at_home), 0))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_open_out_home), 1))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_open_sleep), 2))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_close_guard), 3))
                return deviceAttrValBeanList
            }
            "door_state" -> {
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_door_open), "open"))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_door_close), "close"))
                return deviceAttrValBeanList
            }
            "contact_sensor_state" -> {
                // Value 1 is the closed-to-open transition, and 0 is open-to-closed.
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_close_to_open), 1))
                deviceAttrValBeanList.add(DeviceAttrValBean(UiUtil.getString(R.string.scene_open_to_close), 0))
                return deviceAttrValBeanList
            }
            else -> return deviceAttrValBeanList
        }
    }

    /**
     * 获取风扇档位
     */
    @JvmStatic
    fun getFanLevel(min:Int, max:Int, selectVal:Int?):List<ListBottomBean>{
        val list = ArrayList<ListBottomBean>()

        // The range includes max. For example, min 1 and max 3 yield levels 1, 2 and 3. A null
        // selectVal leaves every entry unselected.
        for (i in min..max){
            // The localized template receives the level number through String.format.
            val levelStr = String.format(UiUtil.getString(R.string.scene_fan_level), i)
            list.add(ListBottomBean(i, levelStr, selectVal == i, true))
        }
        return list
    }

    /**
     * 滑动条需支持类型
     */
    @JvmStatic
    fun getSeekbarType(attrType: String?):Int{
        // Returns a slider kind code, or -1 for types with no slider. temperature and
        // target_heating_cooling_state share kind 4. "target_position" and "volume" get codes even
        // though they are not in SEEK_DIALOG_TYPE.
        return when(attrType){
            "brightness" -> 1
            "color_temp" -> 2
            "humidity" -> 3
            "temperature", "target_heating_cooling_state" -> 4
            "current_ambient_light_level" -> 7
            "battery" -> 8
            "light_Lux" -> 9
            "target_position" -> 5
            "volume" -> 6
            else -> -1
        }
    }

    /**
     * 属性类型是否为浮点型
     */
    @JvmStatic
    fun isFloatAttr(attrType: String?):Boolean{
        // Only the two light-level types are fractional. They correspond to slider kinds 7 and 9.
        return when(attrType){
            "current_ambient_light_level", "light_Lux" ->true
            else -> false
        }
    }

    /**
     * 根据百分比获取交互值
     * @param actualMin  实际最小值
     * @param actualMax  实际最大值
     * @param value  百分比值
     */
    @JvmStatic
    fun getActualVal(actualMin:Double, actualMax:Double, value:Int):Double{
        // Inverse of getPercentVal, without rounding. For example, min 16, max 30 and value 50
        // give 0.5 * 14 + 16 = 23.0.
        return value/100.0 * (actualMax - actualMin) + actualMin
    }

    /**
     * 根据百分比获取交互值
     * @param actualMin  实际最小值
     * @param actualMax  实际最大值
     * @param value  百分比值
     */
    fun getActualFloatVal(actualMin:Float, actualMax:Float, value:Float):Float{
        // Float variant that accepts fractional percentages. For example, min 0, max 1000 and
        // value 12.5 give 125. Without @JvmStatic, Java callers reach it through
        // AttrUtil.INSTANCE.
        return (value/100f * (actualMax - actualMin) + actualMin)
    }

}
