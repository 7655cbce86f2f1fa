/*
 * Holds one page of MemberInfo items with the current page, page size and overall item and page
 * counts.
 */
package com.alnofen.zhiting.bean

data class MemberInfoListBean(
    val data: List<MemberInfo>,
    val page_current: Int,
    val page_size: Int,
    val total_count: Int,
    val total_page: Int
)
