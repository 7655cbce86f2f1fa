/*
 * Same shape as IHomeView: a single no-argument selectTab callback.
 */
package com.alnofen.zhiting.listener

interface IMinView {
    fun selectTab()
}
