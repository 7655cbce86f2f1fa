/*
 * Carries one mutable isLinear flag, which stays false unless the constructor receives true.
 */
package com.alnofen.zhiting.event

class ChangeLayoutModeEvent {

    var isLinear = false

    constructor(isLinear: Boolean = false) {
        this.isLinear = isLinear
    }
}
