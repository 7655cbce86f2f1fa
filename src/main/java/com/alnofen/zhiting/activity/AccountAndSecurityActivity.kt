/*
 * Shows the signed-in user's phone and email as two rows loaded from the server, and handles taps
 * on the email row. initData asks UserSettingModel for the user, stores the answer through
 * UserUtils and rebuilds the adapter's list. The click listener reads the email back from
 * UserUtils, so the stored copy decides the next step: with no email it opens BindEmailActivity
 * for a result, otherwise it shows EmailSettingPop. Any RESULT_OK coming back runs initData again,
 * which refreshes both rows.
 */
package com.alnofen.zhiting.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.BaseActivity
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.model.UserSettingModel
import com.alnofen.zhiting.adapter.MyFunctionAdapter
import com.alnofen.zhiting.bean.MyFunctionBean
import com.alnofen.zhiting.entity.mine.UserInfoBean
import com.alnofen.zhiting.popup.EmailSettingPop
import com.alnofen.zhiting.utils.UserUtils

/**
 * The account's bound phone and email; the email row binds one, or changes or unbinds it.
 */
class AccountAndSecurityActivity : BaseActivity() {
    @JvmField var rvFunction: RecyclerView? = null

    private val adapter = MyFunctionAdapter()
    private val model = UserSettingModel()

    override fun getLayoutId(): Int = R.layout.activity_account_and_security

    override fun initUI() {
        setTitleCenter(getString(R.string.mine_account_and_security))
        rvFunction?.layoutManager = LinearLayoutManager(this)
        rvFunction?.adapter = adapter
        adapter.onMyFunctionClickListener = object : MyFunctionAdapter.OnMyFunctionClickListener {
            override fun onMyFunctionClick(item: MyFunctionBean?) {
                // Rows are told apart by their icon resource, so only the email row reacts. A tap
                // on the phone row or a null item does nothing.
                if (item?.icon != R.drawable.icon_mine_email) return
                // Request code 1 is not checked on return; onActivityResult reloads after any
                // RESULT_OK.
                if (TextUtils.isEmpty(UserUtils.getEmail())) switchToActivityForResult(BindEmailActivity::class.java, null, 1)
                else EmailSettingPop(this@AccountAndSecurityActivity).showAtLocation(rvFunction, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    override fun initData() {
        model.getUserInfo(object : RequestDataCallback<UserInfoBean>() {
            override fun onSuccess(obj: UserInfoBean?) {
                // The user is saved before the list is built, so a later tap on the email row sees
                // the fresh email.
                UserUtils.saveUser(obj)
                val email = obj?.email
                adapter.setNewData(listOf(
                    MyFunctionBean(getString(R.string.mine_phone_row, obj?.phone), R.drawable.icon_mine_phone),
                    MyFunctionBean(getString(R.string.mine_email_row, if (TextUtils.isEmpty(email)) getString(R.string.mine_unbound) else email),
                        R.drawable.icon_mine_email)))
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                ToastUtil.show(errorMessage)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result reloads; a cancelled bind leaves the rows as they were.
        if (resultCode == Activity.RESULT_OK) initData()
    }
}
