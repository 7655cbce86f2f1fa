/*
 * Extends BaseEntity with one nullable sa_token string, null until assigned.
 */
package com.app.main.framework.entity

class SATokenEntity : BaseEntity() {
    var sa_token: String? = null
}
