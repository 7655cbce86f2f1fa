/*
 * Shows a fixed help screen of nine question-and-answer pairs. On setup it sets the page title,
 * attaches a vertical list with a QAAdapter, builds the pairs from string resources and hands them
 * to the adapter in one call.
 */
package com.alnofen.zhiting.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.AddHelpContract
import com.alnofen.zhiting.activity.presenter.AddHelpPresenter
import com.alnofen.zhiting.adapter.QAAdapter
import com.alnofen.zhiting.entity.QABean

class AddHelpActivity : MVPBaseActivity<AddHelpContract.View, AddHelpPresenter>(), AddHelpContract.View {

    @JvmField
    @BindView(R.id.rvQA)
    var rvQA: RecyclerView? = null

    /**
     * Created in initRv, so it stays null until initUI has run; hence the safe calls on it.
     */
    private var mQAAdapter: QAAdapter? = null

    override fun initUI() {
        super.initUI()
        setTitleCenter(UiUtil.getString(R.string.home_add_help))
        initRv()
    }

    private fun initRv() {
        // If rvQA is null, these safe calls skip the list setup silently, yet the adapter is still
        // built and filled.
        rvQA?.layoutManager = LinearLayoutManager(this)
        mQAAdapter = QAAdapter()
        rvQA?.adapter = mQAAdapter
        // Each QABean pairs a title resource with the answer resource of the same number, 1
        // through 9. Adding a pair means adding both strings and one more line here.
        val qaList = arrayListOf<QABean>()
        qaList.apply {
            add(QABean(UiUtil.getString(R.string.home_question_title_1),UiUtil.getString(R.string.home_answer_1)))
            add(QABean(UiUtil.getString(R.string.home_question_title_2),UiUtil.getString(R.string.home_answer_2)))
            add(QABean(UiUtil.getString(R.string.home_question_title_3),UiUtil.getString(R.string.home_answer_3)))
            add(QABean(UiUtil.getString(R.string.home_question_title_4),UiUtil.getString(R.string.home_answer_4)))
            add(QABean(UiUtil.getString(R.string.home_question_title_5),UiUtil.getString(R.string.home_answer_5)))
            add(QABean(UiUtil.getString(R.string.home_question_title_6),UiUtil.getString(R.string.home_answer_6)))
            add(QABean(UiUtil.getString(R.string.home_question_title_7),UiUtil.getString(R.string.home_answer_7)))
            add(QABean(UiUtil.getString(R.string.home_question_title_8),UiUtil.getString(R.string.home_answer_8)))
            add(QABean(UiUtil.getString(R.string.home_question_title_9),UiUtil.getString(R.string.home_answer_9)))
        }
        // The complete list is handed over in a single call after all nine pairs are built.
        mQAAdapter?.setNewData(qaList)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_help
    }

}
