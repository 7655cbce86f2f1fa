/*
 * One page of customer-service messages: the message list plus its paging data, both nullable.
 */
package com.alnofen.zhiting.entity.mine

class CustomerServiceMessagesResponseBean {
    var list: List<CustomerServiceMessageBean>? = null
    var pager: PagerBean? = null
}
