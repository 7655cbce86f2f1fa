/*
 * Holds a nullable head image URL that is supplied at construction and stays mutable afterwards.
 */
package com.alnofen.zhiting.event

class UpdateHeadImgSuccessEvent {
    var headImgUrl: String? = null

    constructor(headImgUrl: String?) {
        this.headImgUrl = headImgUrl
    }
}
