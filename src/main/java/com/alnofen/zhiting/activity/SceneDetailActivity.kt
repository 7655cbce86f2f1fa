package com.alnofen.zhiting.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.main.framework.baseutil.UiUtil
import com.app.main.framework.baseutil.toast.ToastUtil
import com.app.main.framework.baseview.MVPBaseActivity
import com.alnofen.zhiting.R
import com.alnofen.zhiting.activity.contract.SceneDetailContract
import com.alnofen.zhiting.activity.presenter.SceneDetailPresenter
import com.alnofen.zhiting.dialog.CenterAlertDialog
import com.alnofen.zhiting.entity.scene.SceneConditionEntity
import com.alnofen.zhiting.entity.scene.SceneDetailEntity
import com.alnofen.zhiting.entity.scene.SceneTaskEntity
import com.alnofen.zhiting.event.SceneCreateSuccessEvent
import com.alnofen.zhiting.utils.StringUtil
import org.greenrobot.eventbus.EventBus

/**
 * A scene's name, conditions and tasks. Opened with "id" (and "remove_scene") for a scene of the SA,
 * or with "bean" (a device condition) or "task_bean" (a task) for a new one; saving creates or updates it.
 */
class SceneDetailActivity : MVPBaseActivity<SceneDetailContract.View, SceneDetailPresenter>(), SceneDetailContract.View {
    private var etName: EditText? = null
    private var tvConditions: TextView? = null
    private var tvTasks: TextView? = null
    private var tvDelete: TextView? = null
    private var scene = SceneDetailEntity()
    private var canRemove = false

    override fun getLayoutId(): Int = R.layout.activity_scene_detail

    override fun initIntent(intent: Intent?) {
        val id = intent?.getIntExtra("id", 0) ?: 0
        if (id > 0) scene.id = id
        canRemove = intent?.getBooleanExtra("remove_scene", false) ?: false
        (intent?.getSerializableExtra("bean") as SceneConditionEntity?)?.let {
            scene.auto_run = true
            scene.scene_conditions.add(it)
        }
        (intent?.getSerializableExtra("task_bean") as SceneTaskEntity?)?.let { scene.scene_tasks.add(it) }
    }

    override fun initUI() {
        setTitleStr(R.string.scene_detail)
        etName = findViewById(R.id.etName)
        tvConditions = findViewById(R.id.tvConditions)
        tvTasks = findViewById(R.id.tvTasks)
        tvDelete = findViewById(R.id.tvDelete)
        findViewById<View>(R.id.tvSave).setOnClickListener { save() }
        tvDelete?.setOnClickListener { confirmDelete() }
        tvDelete?.visibility = if (scene.id != null && canRemove) View.VISIBLE else View.GONE
        showScene()
    }

    override fun initData() {
        scene.id?.let { mPresenter?.getSceneDetail(it) }
    }

    private fun showScene() {
        etName?.setText(scene.name)
        tvConditions?.text = if (scene.scene_conditions.isEmpty()) getString(R.string.scene_condition_manual)
        else scene.scene_conditions.joinToString("\n") {
            val device = it.device_info
            "${device?.name ?: ""} ${device?.location_name ?: ""}: " +
                    StringUtil.service2String(it.condition_attr?.service_name, this) + "-" +
                    StringUtil.attr2String(it.condition_attr?.type, this)
        }
        tvTasks?.text = scene.scene_tasks.joinToString("\n") {
            val method = when (it.type) {
                6 -> R.string.scene_message_sms
                7 -> R.string.scene_message_email
                else -> R.string.scene_message_app
            }
            getString(R.string.scene_task_message, getString(method), it.members?.size ?: 0, it.delay_seconds)
        }
    }

    private fun save() {
        val name = etName?.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtil.show(R.string.scene_name_empty)
            return
        }
        scene.name = name
        mPresenter?.saveScene(scene)
    }

    private fun confirmDelete() {
        val dialog = CenterAlertDialog.newInstance(getString(R.string.mine_remove), getString(R.string.scene_remove_one_hint),
                UiUtil.getString(R.string.cancel), UiUtil.getString(R.string.confirm), false)
        dialog.setConfirmListener { isOk ->
            if (isOk) scene.id?.let { mPresenter?.deleteScene(it) }
            dialog.dismiss()
        }
        dialog.show(this)
    }

    override fun getSceneDetailSuccess(scene: SceneDetailEntity?) {
        if (scene == null) return
        this.scene = scene
        showScene()
    }

    override fun saveSceneSuccess() {
        ToastUtil.show(R.string.scene_saved)
        EventBus.getDefault().post(SceneCreateSuccessEvent())
        finish()
    }

    override fun deleteSceneSuccess() {
        ToastUtil.show(R.string.mine_remove_success)
        EventBus.getDefault().post(SceneCreateSuccessEvent())
        finish()
    }

    override fun requestFail(errorCode: Int, msg: String?) {
        ToastUtil.show(msg)
    }
}
