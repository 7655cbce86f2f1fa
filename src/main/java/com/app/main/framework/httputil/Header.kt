package com.app.main.framework.httputil

/**
 * HTTP header wrapper
 */
class Header(name: String, value: String) : NameValuePair(name, value) {
}
