/*
 * Groups search hits into brand, plugin and device lists, any of which may be null; brand and
 * plugin hits share the id-title shape, while devices also carry a model and their plugin.
 */
package com.alnofen.zhiting.bean

class SearchResultBean {
    var brand: List<SearchResultItem>? = null
    var plugin: List<SearchResultItem>? = null
    var device: List<SearchDevice>? = null

    class SearchResultItem(
            var id: String?,
            var title: String?
    )

    /**
     * Mutable fields with null defaults let this be created without arguments, unlike
     * SearchResultItem.
     */
    class SearchDevice {
        var id: String? = null
        var title: String? = null
        var model: String? = null
        var plugin_title: String? = null
        var plugin_id: String? = null
    }
}
