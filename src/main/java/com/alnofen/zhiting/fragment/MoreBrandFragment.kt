/*
 * Shows the supported brands in a list, loads them through the presenter once the UI is built, and
 * fills the adapter on success. Tapping a row opens the brand detail screen. Tapping its update
 * button sends the ids of the brand's plugins to the presenter along with the row position. The
 * success and failure callbacks use that position to find the same item, clear its updating flag
 * and redraw the row.
 */
package com.alnofen.zhiting.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.app.main.framework.baseview.MVPBaseFragment
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.BrandDetailActivity
import com.alnofen.zhiting.adapter.SupportBrandAdapter
import com.alnofen.zhiting.entity.mine.BrandListBean
import com.alnofen.zhiting.entity.mine.BrandsBean
import com.alnofen.zhiting.entity.mine.OperatePluginBean
import com.alnofen.zhiting.fragment.contract.MoreBrandFragmentContract
import com.alnofen.zhiting.fragment.presenter.MoreBrandFragmentPresenter
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest
import com.alnofen.zhiting.utils.CollectionUtil

class MoreBrandFragment : MVPBaseFragment<MoreBrandFragmentContract.View, MoreBrandFragmentPresenter>(),
    MoreBrandFragmentContract.View {

    @JvmField
    @BindView(R.id.rvBrand)
    var rvBrand: RecyclerView? = null

    private var mSupportBrandAdapter: SupportBrandAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmemt_more_brand
    }

    override fun initUI() {
        super.initUI()
        initRvMoreBrand()
        // The result comes back through getBrandListSuccess or getBrandListFail.
        mPresenter?.getBrandList(arrayListOf(), false)
    }

    private fun initRvMoreBrand() {
        mSupportBrandAdapter = SupportBrandAdapter(false)
        rvBrand?.layoutManager = LinearLayoutManager(context)
        rvBrand?.adapter = mSupportBrandAdapter
        mSupportBrandAdapter?.setOnItemClickListener { adapter, view, position ->
            var bundle = Bundle()
            // The detail screen gets the tapped brand as a Serializable under the key "bean".
            bundle.putSerializable("bean", mSupportBrandAdapter?.getItem(position))
            switchToActivity(BrandDetailActivity::class.java, bundle)
        }
        mSupportBrandAdapter?.setOnItemChildClickListener { adapter, view, position ->
            operatePluginByHttp(view, position)
        }

    }

    private fun operatePluginByHttp(view: View?, position: Int) {
        val bean = mSupportBrandAdapter?.getItem(position)
        when (view?.id) {
            R.id.tvUpdate -> {
                //更新, 再次调用兼容接口的添加接口
                val listPlugins = arrayListOf<BrandsBean>()
                val ids = arrayListOf<String>()
                // For plugins with ids "1" and null, ids becomes ["1", ""], and a brand with no
                // plugins list gives an empty list. Inside the loop bean names the plugin; after
                // the loop it is the brand item again.
                for (i in 0 until (bean?.plugins?.size ?: 0)) {
                    val bean = bean?.plugins?.get(i)
                    bean?.let {
                        ids.add(it.id ?: "")
                    }
                }
                val request = AddOrUpdatePluginRequest(ids)
                // Marks the row busy and redraws it before the reply arrives; both callbacks clear
                // the flag.
                bean?.updating = true
                mPresenter?.addOrUpdatePlugins(request, bean?.name, position)
                mSupportBrandAdapter?.notifyItemChanged(position)
            }
            else -> {
            }
        }
    }

    override fun getBrandListSuccess(brandListBean: BrandListBean?) {
        // A null or empty result leaves the current rows in place.
        if (null != brandListBean && CollectionUtil.isNotEmpty(brandListBean.brands)) {
            mSupportBrandAdapter?.setNewData(brandListBean.brands)
        }
    }

    override fun addOrUpdatePluginsSuccess(operatePluginBean: OperatePluginBean?, position: Int) {
        var bean = mSupportBrandAdapter?.getItem(position)
        bean?.updating = false
        // Success also marks the brand as added and newest, while failure below clears only the
        // busy flag.
        bean?.is_added = true
        bean?.is_newest = true
        mSupportBrandAdapter?.notifyItemChanged(position)
    }

    override fun addOrUpdatePluginsFail(errorCode: Int, msg: String?, position: Int) {
        var bean = mSupportBrandAdapter?.getItem(position)
        bean?.updating = false
        mSupportBrandAdapter?.notifyItemChanged(position)
    }

    override fun getBrandListFail(errorCode: Int, msg: String?) {
    }
}
