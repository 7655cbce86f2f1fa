/*
 * Wraps a nullable list of brands, null until set.
 */
package com.alnofen.zhiting.entity.mine

class BrandListBean {
    var brands: List<BrandsBean>? = null
}
