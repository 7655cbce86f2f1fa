/*
 * Carries one mutable isHavaData flag, which defaults to false when built without arguments.
 */
package com.alnofen.zhiting.event

class CommonNoDataEvent {
    var isHavaData = false

    constructor(isHavaData: Boolean = false) {
        this.isHavaData = isHavaData
    }
}
