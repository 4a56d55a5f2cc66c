/*
 * Lets the user pick a chat session to receive a family invitation card. The caller passes the
 * family id, avatar and description as extras and waits for a result. The view model's session
 * list fills the RecyclerView, and a session published on sessionLiveData opens a confirm dialog.
 * Confirming sends the card through the injected UtilProvider, returns the chosen session and
 * closes the screen.
 */
package com.pelrotia.matchmaker.hongniang.activity.familynumberchoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.ActivityFamilyNumberChoiceBinding
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.provider.UtilProvider
import com.pelrotia.matchmaker.util.FlavorNameUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager

class FamilyNumberChoiceActivity : BaseMVVMActivity<ActivityFamilyNumberChoiceBinding, FamilyNumberChoiceViewModel>() {
    private lateinit var adapter: FamilyNumberChoiceAdapter

    @Autowired
    lateinit var invokeUtil: UtilProvider
    companion object {
        fun start(activity: Activity, familyId: String?, familyAvatar: String?, familyDes: String?) {
            val intent = Intent()

            intent.putExtra("familyId", familyId);
            intent.putExtra("familyAvatar", familyAvatar);
            intent.putExtra("familyDes", familyDes);

            intent.setClass(activity, FamilyNumberChoiceActivity::class.java)
            // The request code is 10001, and the result set on confirm also uses 10001 as its
            // result code.
            activity.startActivityForResult(intent, 10001);
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_family_number_choice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ToolBarView>(R.id.toolbar_famliy).setOnBackClickListener { onBackPressed() }
        // This fills invokeUtil, which positiveClick needs. It must run before any session can
        // trigger the dialog.
        ARouter.getInstance().inject(this)
        binding.viewModel = viewModel
        // 列表
        adapter = FamilyNumberChoiceAdapter(viewModel)
        findViewById<RecyclerView>(R.id.recycle_choice).apply {
            adapter = this@FamilyNumberChoiceActivity.adapter
        }
        stateManger = StateLayoutManager(findViewById<RecyclerView>(R.id.recycle_choice)) {
        }
        viewModel.listLiveData.observe(this) {
            onChoicesChanged(it)
        }
        // The extras are read once and captured by the observer below, so every dialog uses the
        // same family data.
        val familyAvatar = intent.getStringExtra("familyAvatar");
        val familyDes = intent.getStringExtra("familyDes");
        val familyId = intent.getStringExtra("familyId");

        viewModel.sessionLiveData.observe(this) {
            showInviteDialog(familyAvatar, familyDes, familyId, it)
        }
    }

    fun onChoicesChanged(choices: List<Session>?) {
        // A null list is ignored and the adapter keeps showing the previous sessions.
        choices ?: return
        updateChoices(choices)
    }

    private fun updateChoices(choices: List<Session>) {
        adapter.sessions = choices
        // The whole list is rebound on each change, with no diffing.
        adapter.notifyDataSetChanged()
    }

    private fun showInviteDialog(familyAvatar: String?, familyDes: String?, familyId: String?, userInfo: Session?) {
        // A null session opens no dialog and reports no event.
        userInfo?:return
        StatsReporter.reportEvent("invitefriend_confirm")
        AlertUtil.showCommonDialog(
                this,
                "提示",
                "是否发送家族名片，${userInfo.name}可以通过名片申请加入家族",
                "确认",
                "取消",
                object : AlertUtil.DialogListener {
                    override fun positiveClick() {
                        StatsReporter.reportEvent("invitefriend_confirm_yes")
                        // These keys make up the card shown to the recipient, and the avatar,
                        // description and id may be null.
                        val map = HashMap<String, String?>()
                        map["cardTitle"] = "邀请你加入家族"
                        map["cardIcon"] = familyAvatar
                        map["cardDes"] = familyDes
                        map["familyId"] = familyId
                        map["cardButtonDes"] = "进入家族资料页"
                        // The plain-text message goes to the session's fromid, with the card map
                        // sent alongside it.
                        invokeUtil.sendInviteFriendEnterFamilyMessage(userInfo.fromid, "快来家族一起抢红包吧(你的${FlavorNameUtil.getDisplayName()}版本过低，升级后才能加入家族哦~)", map)
                        ToastUtil.show("发送成功")
                        val intent = Intent()
                        intent.putExtra("session", userInfo)
                        // The chosen Session goes back in the "session" extra, so the caller can
                        // tell which contact was invited.
                        setResult(10001, intent)
                        finish()
                    }

                    // Cancelling only reports the event and leaves the activity open for another
                    // choice.
                    override fun negativeClick() {
                        StatsReporter.reportEvent("invitefriend_confirm_no")
                    }
                })

    }

}
