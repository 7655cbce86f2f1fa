/*
 * Carries one mutable integer step, which the only constructor requires, so there is no default.
 */
package com.alnofen.zhiting.event

class StepEvent {
    var step = 0

    constructor(step: Int) {
        this.step = step
    }
}
