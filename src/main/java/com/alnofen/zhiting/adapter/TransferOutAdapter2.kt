/*
 * Binds one sub-device row: the arrow's selected state follows isChecked, the logo loads through
 * GlideUtil in user-head style, and the name is set as text. The item must be non-null, because of
 * the !! on isChecked.
 */
package com.alnofen.zhiting.adapter

import android.widget.ImageView
import com.app.main.framework.imageutil.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnofen.zhiting.R
import com.alnofen.zhiting.entity.Level2Data

class TransferOutAdapter2 : BaseQuickAdapter<Level2Data, BaseViewHolder>(R.layout.item_transfer_out_child_view) {
    override fun convert(helper: BaseViewHolder, item: Level2Data?) {
        val ivArrow: ImageView = helper.getView(R.id.ivArrow)
        ivArrow.isSelected = item?.isChecked!!

        val cvAvatar = helper.getView<ImageView>(R.id.cvAvatar)
        GlideUtil.load(item.logo_url).userHead().into(cvAvatar)
        helper.setText(R.id.tvName, item.name)
    }
}
