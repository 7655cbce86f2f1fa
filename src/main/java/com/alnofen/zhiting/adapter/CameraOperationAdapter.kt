/*
 * Shows each camera operation as a name whose selected state follows the item's flag.
 */
package com.alnofen.zhiting.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.bean.CameraOperationBean

class CameraOperationAdapter : BaseQuickAdapter<CameraOperationBean, BaseViewHolder>(R.layout.item_camera_operation) {

    override fun convert(helper: BaseViewHolder, item: CameraOperationBean) {
        helper.getView<TextView>(R.id.tvName).run {
            text = item.name
            // Setting isSelected lets a state-list drawable or colour on the TextView mark the
            // chosen entry.
            isSelected = item.isSelect
        }
    }
}
