/*
 * Declares one callback, selectTab, with no arguments and no result.
 */
package com.alnofen.zhiting.listener

interface IHomeView {
    fun selectTab()
}
