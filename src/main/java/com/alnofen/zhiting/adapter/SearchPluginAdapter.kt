/*
 * Reuses the title-only search-result binding for plugin results without changes.
 */
package com.alnofen.zhiting.adapter

class SearchPluginAdapter : SearchBrandAdapter()
