/*
 * Bundles a nullable OkHttp Request.Builder, a Header array and an HttpResponseHandler, so one
 * request's inputs travel together.
 */
package com.app.main.framework.entity

import com.app.main.framework.httputil.Header
import com.app.main.framework.httputil.HttpResponseHandler
import okhttp3.Request

data class RequestAgainBean
    (
    var builder:Request.Builder?,
    var header:Array<Header>?,
    var responseCallback: HttpResponseHandler?
)
