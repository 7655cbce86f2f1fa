package com.alnofen.zhiting.entity.mine

/** The answer to "is this SA bound"; MaintainContract.View receives it. */
class CheckBindSaBean
