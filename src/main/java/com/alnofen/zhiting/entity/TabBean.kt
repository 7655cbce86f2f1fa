/*
 * A tab label as a string resource id plus a selected flag; the two companion tabs are shared
 * instances, so their flag is shared too.
 */
package com.alnofen.zhiting.entity

import androidx.annotation.StringRes
import com.alnofen.zhiting.R

class TabBean(@StringRes val name: Int, var isSelected: Boolean = false) {
    companion object {
        @JvmField
        val TAB_MANUAL = TabBean(R.string.scene_manual)

        @JvmField
        val TAB_AUTOMATIC = TabBean(R.string.scene_automatic)
    }
}
