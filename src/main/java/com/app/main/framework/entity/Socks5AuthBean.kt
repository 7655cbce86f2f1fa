/*
 * Mutable holder for a server string, user name and password, all nullable, plus two Long fields,
 * expire and createTime, that start at zero.
 */
package com.app.main.framework.entity

class Socks5AuthBean {

    var server: String? = null

    var user: String? = null
    var password: String? = null
    var expire:Long=0
    var createTime=0L
    override fun toString(): String {
        return "Socks5AuthBean{" +
                "server='" + server +
                "'user='" + user + '\'' +
                ", password='" + password + '\'' +
                ", expire=" + expire +
                ", createTime=" + createTime +
                '}'
    }


}
