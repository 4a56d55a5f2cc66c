/*
 * Shows a post-call satisfaction prompt for a voice or video call and routes the answer. The room,
 * remote user, name, mode and start and end times travel in the arguments bundle written by
 * create. initView reads them back into fields, picks the question text, logs a show event and
 * wires the three buttons. A yes answer fires a rating report and closes at once, while a no
 * answer hands the same values to CallFeedBackFragment and closes this dialog. Only the mode
 * "video" counts as video; any other value, null included, takes the voice branch.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.databinding.CallFeedbackTwoBinding
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * Description: 电话反馈弹窗 通话满意度
 */
class CallFeedBackTwoFragment : BaseDialogFragment() {

    private var roomId: String? = ""
    private var remoteUid: String? = ""
    private var mode: String? = ""

    private var startTime = 0L
    private var endTime = 0L

    private var remoteName:String? = ""

    /**
     * Set in setContentView; initView reads it, so it must be inflated before initView runs.
     */
    lateinit var binding : CallFeedbackTwoBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = CallFeedbackTwoBinding.inflate(inflater)
        return binding.root
    }


    companion object {
        @JvmStatic
        fun create(
            endTime: Long,
            startTime: Long,
            roomId: String?,
            remoteUid: String?,
            remoteName: String?,
            mode: String?
        ): CallFeedBackTwoFragment {
            val callFeedBackFragment = CallFeedBackTwoFragment()
            val bundle = Bundle()

            // These keys must match the ones initView reads back; a mismatch leaves that field
            // null or zero.
            bundle.putString("mode", mode)
            bundle.putString("remoteUid", remoteUid)
            bundle.putString("remoteName", remoteName)
            bundle.putString("roomId", roomId)
            bundle.putLong("endTime", endTime)
            bundle.putLong("startTime", startTime)

            callFeedBackFragment.arguments = bundle
            return callFeedBackFragment
        }

        /**
         * Same as create, with the same argument order: endTime comes before startTime.
         */
        @JvmStatic
        fun newInstance(endTime: Long, startTime: Long, roomId: String?, remoteUid: String?, remoteName: String?, mode: String?) =
            create(endTime, startTime, roomId, remoteUid, remoteName, mode)
    }

    override fun initListener() {}

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    override fun initView(view: View) {
        roomId = arguments?.getString("roomId")
        remoteUid = arguments?.getString("remoteUid")
        mode = arguments?.getString("mode")
        // The !! here assume create supplied an arguments bundle and throw if it is absent, while
        // a missing key just gives 0.
        startTime = arguments?.getLong("startTime", 0)!!
        endTime = arguments?.getLong("endTime", 0)!!

        remoteName = arguments?.getString("remoteName", "")!!
        // A known name is quoted into the question; an empty or null name falls back to the
        // generic "just now" wording.
        if(StringUtils2.isNotEmpty(remoteName)){
            val mText =  if(StringUtils2.isEquals(mode ,"video")){
                "请问您跟“$remoteName”的视频通话满意吗？"
            }else{
                "请问您跟“$remoteName”的语音通话满意吗？"
            }
            binding.tvSelectNotice.text = mText
        }else{
            val mText = if(StringUtils2.isEquals(mode ,"video")){
                "请问您刚刚的视频通话满意吗？"
            }else{
                "请问您刚刚的语音通话满意吗？"
            }
            binding.tvSelectNotice.text = mText
        }

        // Event value "2" marks video and "1" marks everything else, the same split used for the
        // yes and no clicks.
        if(StringUtils2.isEquals(mode ,"video")) {
            LogEventUtils.logEventWithInner("call_quality_pop_show", "2")
        }else{
            LogEventUtils.logEventWithInner("call_quality_pop_show", "1")

        }

        binding.ivDialogClose.setOnClickListener{
            onCloseClicked()
        }

        binding.llFeedbackYes.setOnClickListener{
            onYesClicked()
        }

        binding.llFeedbackNo.setOnClickListener{
            onNoClicked()
        }
    }


    private fun onCloseClicked(){
        this.dismiss()
    }

    private fun onYesClicked(){
        if(StringUtils2.isEquals(mode ,"video")) {
            LogEventUtils.logEventWithInner("call_quality_pop_yes_click", "2")
        }else{
            LogEventUtils.logEventWithInner("call_quality_pop_yes_click", "1")

        }
        // The report runs asynchronously, so the thanks toast and dismiss happen right away
        // without waiting for the server reply.
        submitRatingOK()
        ToastUtil.show("感谢您的评价")
        this.dismiss()
    }

    private fun onNoClicked(){
        if(StringUtils2.isEquals(mode ,"video")) {
            LogEventUtils.logEventWithInner("call_quality_pop_no_click", "2")
        }else{
            LogEventUtils.logEventWithInner("call_quality_pop_no_click", "1")

        }
        // Passes this dialog's values on unchanged so the follow-up feedback dialog reports on the
        // same call.
        CallFeedBackFragment.newInstance(
            endTime,
            startTime,
            roomId, remoteUid,
            remoteName,
             mode
        ).show(activity?.supportFragmentManager)

        this.dismiss()
    }


    /**
     * 提交评星
     */
    private fun submitRatingOK() {
        // Times are sent as decimal strings, so an unset 0L goes as "0"; a successful reply is
        // ignored and only errors reach the user.
        ApiHelper.getApiService()
            .ratingReport("1", "", remoteUid, mode, roomId, startTime.toString(), endTime.toString())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { data -> onRatingSuccess(data) },
                { error -> onRatingError(error) }
            )
    }

    /***
     * 网络请求成功
     * @param data
     */
    private fun onRatingSuccess(data: String?) {

    }

    /***
     * 网络请求失败
     * @param error
     */
    private fun onRatingError(error: Throwable) {
        // ApiException supplies its own display text; any other error shows its raw message, which
        // may be null.
        if (error is ApiException) {
            ToastUtil.show(error.displayMessage)
        } else {
            ToastUtil.show(error.message)
        }
    }




}
