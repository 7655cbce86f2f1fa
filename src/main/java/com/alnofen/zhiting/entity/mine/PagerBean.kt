/*
 * Paging numbers page, page_size and total_row, each 0 by default.
 */
package com.alnofen.zhiting.entity.mine

class PagerBean(var page: Int = 0, var page_size: Int = 0, var total_row: Int = 0)
