package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.fragment.ManageShortCutFragment
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.talvetra.mmutil.toast.ToastUtil

/**
 * Hosts the quick-message manager. New text messages are typed into a dialog and sent for review;
 * new voice messages come back from AddShortCutVoiceActivity under request 10019. Either way the
 * current list is reloaded.
 */
class ManageShortCutMsgActivity : HnBaseActivity() {

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, ManageShortCutMsgActivity::class.java))
        }
    }

    private var manageFragment: ManageShortCutFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        val fragment = ManageShortCutFragment()
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        manageFragment = fragment
    }

    fun showInputManager() {
        AlertUtil.showInviteDialog(this, "添加快捷消息", "", "请输入快捷消息", "", "确认提交") { text ->
            if (text.isNullOrBlank()) {
                ToastUtil.show("请输入快捷消息")
            } else {
                addTextMessage(text)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun addTextMessage(text: String) {
        showDialog2()
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = 1
        map["text"] = text
        ApiHelper.getApiService().addShortCutMsg(map)
            .compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult())
            .subscribe({
                dismissDialog()
                ToastUtil.show("添加完成，请等待审核")
                manageFragment?.onRefresh()
            }) {
                dismissDialog()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10019 && resultCode == Activity.RESULT_OK) {
            manageFragment?.onRefresh()
        }
    }
}
