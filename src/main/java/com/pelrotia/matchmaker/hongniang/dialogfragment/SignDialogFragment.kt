/*
 * Shows a check-in dialog for the task passed in its arguments, and sends a sign-in request when
 * the title is tapped. The base class drives it: setContentView binds the task to the layout,
 * initView wires the clicks, initData logs the view event and initListener swallows the back key.
 * On the result the dialog closes and, if the host is SignActivity, asks it to play animation 0 on
 * success or 1 on failure.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.TaskInfo
import com.pelrotia.matchmaker.bean.TaskSign
import com.pelrotia.matchmaker.databinding.FragmentSignBinding
import com.pelrotia.matchmaker.hongniang.activity.SignActivity
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.view.ProgressUtils

/**
 * 签到的dialogFragment
 */
class SignDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(task: TaskInfo) : SignDialogFragment {
            // The task travels as a Serializable under the "task" key, which setContentView reads
            // back.
            return SignDialogFragment().apply { arguments = Bundle().apply { putSerializable("task", task) } }
        }
    }

    override fun onStart() {
        // After super.onStart(), whose BaseDialogFragment turns cancel-on-touch-outside back on.
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        // This also turns off the back-press cancel that DialogFragment handles on its own.
        isCancelable = false
    }

    /**
     * Set in setContentView and read in initView, so it relies on that call coming first.
     */
    lateinit var bind: FragmentSignBinding

    override fun setContentView(inflater: LayoutInflater): View {
        // Without a "task" argument a default TaskInfo is bound, so the layout never gets null.
        val taskInfo = (if (arguments?.getSerializable("task")==null) TaskInfo() else arguments?.getSerializable("task")) as TaskInfo
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_sign, null,false)
        bind.taskInfo = taskInfo
        return bind.root
    }

    override fun initView(view: View?) {

        bind.titleView.setOnClickListener {
            onSignClick(it) }
        bind.rewardView.setOnClickListener { onRuleClick(it) }
    }

    override fun initData() {
        LogEventUtils.logEventSimple("p_signInAlert")
    }

    override fun initListener() {
        // 屏蔽物理返回键
        dialog?.setOnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) }
    }

    /**
     * 拦截返回键，只拦截不处理
     */
    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Returning true for both the down and the up event of the back key consumes it, while any
        // other key returns false and is handled as usual.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * 点击签到回调
     */
    private fun onSignClick(view: View?) {
        LogEventUtils.logEventSimple("c_signInAlert")
        ProgressUtils.show(activity)
        // The progress shown above is dismissed in both the success and the failure callback.
        ApiHelper.getApiService().signIn("signIn")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({
                    onSignSuccess(it)
                },{
                    onSignFailure(it)
                })
    }

    /**
     * 签到成功，执行签到动画
     */
    private fun onSignSuccess(it: TaskSign) {
        if (activity is SignActivity) {
            val activity = activity as SignActivity
            // 0 marks success, and onSignFailure passes 1.
            activity.playSignAnim(0)
        }
        ProgressUtils.dismiss()
        dismiss()
    }

    /**
     * 签到失败，执行签到动画
     */
    private fun onSignFailure(it: Throwable) {
        ProgressUtils.dismiss()
        dismiss()
        if (activity is SignActivity) {
            val activity = activity as SignActivity
            activity.playSignAnim(1)
        }
    }

    /**
     * 点击签到规则
     */
    private fun onRuleClick(view: View?) {
        LogEventUtils.logEventSimple("c_signInAlertRule")
        RuleFragment.create().show(childFragmentManager)
    }
}
