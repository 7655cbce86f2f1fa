/*
 * Satisfies the presenter contract with an empty init and clear; it sends no requests and keeps no
 * state.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.alnofen.zhiting.activity.contract.AgreementAndPolicyContract

class AgreementAndPolicyPresenter : BasePresenterImpl<AgreementAndPolicyContract.View>(), AgreementAndPolicyContract.Presenter {
    override fun init() {}

    override fun clear() {}
}
