package com.alnofen.zhiting.event

/**
 * @description 刷新列表事件
 */
class RefreshHomeListEvent {
}
