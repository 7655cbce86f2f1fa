/*
 * Presents the user agreement and privacy policy entries. Tapping either one opens
 * NormalWebActivity with a Bundle that holds the page title and the address taken from Constant.
 */
package com.alnofen.zhiting.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.app.main.framework.config.Constant
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.AgreementAndPolicyContract
import com.alnofen.zhiting.activity.presenter.AgreementAndPolicyPresenter

class AgreementAndPolicyActivity : MVPBaseActivity<AgreementAndPolicyContract.View, AgreementAndPolicyPresenter>(), AgreementAndPolicyContract.View {

    override fun initUI() {
        super.initUI()
        setTitleCenter(UiUtil.getString(R.string.mine_user_agreement_and_privacy_policy))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement_and_policy
    }



    @OnClick(value = [R.id.tvPolicy,R.id.tvAgreement])
    fun onClick(view: View?){
        // A null view gives a null id, which matches neither branch, so the tap is ignored.
        when(view?.id){
            R.id.tvPolicy->{
                val bundle = Bundle()
                // The "title" and "url" keys are plain strings that the receiving screen has to
                // read back under exactly these names; both branches use the same pair of keys.
                bundle.putString("title",UiUtil.getString(R.string.privacy_policy))
                bundle.putString("url", Constant.POLICY_URL)
                switchToActivity(NormalWebActivity::class.java,bundle)
            }

            R.id.tvAgreement->{
                val bundle = Bundle()
                bundle.putString("title",UiUtil.getString(R.string.user_agreement))
                bundle.putString("url", Constant.AGREEMENT_URL)
                switchToActivity(NormalWebActivity::class.java,bundle)
            }
        }
    }

}
