/*
 * Carries one SA token string, null when constructed without an argument.
 */
package com.alnofen.zhiting.entity

class FindSATokenBean(var sa_token: String? = null)
