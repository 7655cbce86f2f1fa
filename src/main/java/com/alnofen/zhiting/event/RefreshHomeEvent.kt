/*
 * Carries three mutable flags that all start false, and its constructors can set only isRemoveHC.
 */
package com.alnofen.zhiting.event

/**
 * 刷新首页的ui
 */
class RefreshHomeEvent {
    var isRefreshList = false
    var isShowLoading = false
    var isRemoveHC = false

    constructor() {}
    constructor(isRemoveHC: Boolean) {
        this.isRemoveHC = isRemoveHC
    }
}
