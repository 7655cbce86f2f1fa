/*
 * A single no-argument selectTab callback, identical in shape to IHomeView.
 */
package com.alnofen.zhiting.listener

interface ISceneView {
    fun selectTab()
}
