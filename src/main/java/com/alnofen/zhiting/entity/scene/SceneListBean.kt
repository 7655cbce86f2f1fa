/*
 * Splits scenes into manual and auto_run lists, empty by default.
 */
package com.alnofen.zhiting.entity.scene

class SceneListBean(val manual: List<SceneBean> = ArrayList(), val auto_run: List<SceneBean> = ArrayList())
