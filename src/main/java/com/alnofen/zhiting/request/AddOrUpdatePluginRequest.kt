/*
 * Request carrying the list of plugins for addOrUpdatePlugins.
 */
package com.alnofen.zhiting.request

import com.app.main.framework.httputil.request.Request

class AddOrUpdatePluginRequest(var plugins: ArrayList<String>) : Request()
