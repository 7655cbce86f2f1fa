/*
 * Serializable message-center entry; every field has a default, so it can be built with no
 * arguments, and toString lists every field.
 */
package com.alnofen.zhiting.entity.mine

import java.io.Serializable

/**
 * 消息中心实体类
 */
class MessageCenterBean(
    var id: Int = 0,                //消息Id
    var type: Int = 0,              //消息类型 type
    var location: String? = null,   //点击红点跳转路径
    var created_time: Long = 0L,    //创建时间
    var title: String? = null,      //文本标题
    var content: String? = null,    //文本内容
    var logo_url: String? = null,   //logourl
    var sub_type: Int = 0,          //消息子类型
    var is_read: Boolean = false,   //该条消息是否已经读过
    var pop_up: Boolean = false,     //是否弹窗
    var homeId:Long = 0L    //家庭id
) : Serializable {
    /**
     * String fields are wrapped in single quotes, and a null one prints as the text null inside
     * them, e.g. title='null'; numbers and booleans print bare, e.g. is_read=false.
     */
    override fun toString(): String {
        return "MessageCenterBean{" +
                "id=" + id +
                ", type=" + type +
                ", location='" + location + '\'' +
                ", created_time=" + created_time +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", sub_type=" + sub_type +
                ", is_read=" + is_read +
                ", pop_up=" + pop_up +
                ", homeId=" + homeId +
                '}'
    }
}
