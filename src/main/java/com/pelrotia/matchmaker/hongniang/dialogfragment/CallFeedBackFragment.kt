/*
 * Shows a dialog asking why a finished voice or video call was unsatisfying, loads the selectable
 * reasons from the server and reports the ones the user picks. newInstance packs the call details
 * into the argument bundle, and initView reads them before requesting reasons through ratingInfo.
 * Each reason becomes a tappable chip in a flexbox, and tapping it toggles the reason in and out
 * of reasonList. Submitting needs at least one selection: it logs an event with the comma-joined
 * names, sends the dot-joined ids through ratingReport and dismisses. The back button opens
 * CallFeedBackTwoFragment with the same call details, and onDestroyView cancels a pending reason
 * request.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RatingBean
import com.pelrotia.matchmaker.bean.RatingListBean
import com.pelrotia.matchmaker.databinding.CallFeedbackBinding
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.disposables.Disposable

class CallFeedBackFragment : BaseDialogFragment() {
    /**
     * Holds the selected reasons in tap order; the submit check, the background of the submit
     * button and both joined strings are built from it.
     */
    private var reasonList: MutableList<RatingBean> = mutableListOf()

    /**
     * Kept in step with reasonList by the chip click handler, holding only the names.
     */
    private var reasonContent: MutableList<String> = mutableListOf()
    private var endTime = 0L
    private var startTime = 0L
    /**
     * These start as empty strings but become null when initView finds no matching argument key,
     * because getString returns null for a missing key.
     */
    private var roomId: String? = ""
    private var mode: String? = ""
    private var remoteUid: String? = ""
    private var remoteName: String? = ""
    private var ratingDisposable: Disposable? = null
    private lateinit var binding: CallFeedbackBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = CallFeedbackBinding.inflate(inflater)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun initView(view: View) {
        roomId = arguments?.getString("roomId")
        remoteUid = arguments?.getString("remoteUid")
        remoteName = arguments?.getString("remoteName")
        mode = arguments?.getString("mode")
        // The 0L default covers a missing key, so the !! throws only when the fragment has no
        // arguments bundle at all.
        startTime = arguments?.getLong("startTime", 0L)!!
        endTime = arguments?.getLong("endTime", 0L)!!

        // Only the exact mode "video" picks the video wording; any other value, including null,
        // gets the voice wording.
        if (StringUtils2.isEqual(mode, "video")) {
            binding.tvSelectNotice.text = "请问您对刚刚视频通话不满意的主要原因是？（可多选）"
        } else {
            binding.tvSelectNotice.text = "请问您对刚刚语音通话不满意的主要原因是？（可多选）"
        }
        // Runs after mode is read, because ratingInfo is queried with that mode.
        getRatingReason()
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    override fun initListener() {
        binding.ivDialogClose.setOnClickListener {
            dismiss()
        }
        binding.ivDialogBack.setOnClickListener {
            // Passes the same call details on, so the other dialog gets this one's state before
            // this one closes.
            CallFeedBackTwoFragment.newInstance(endTime, startTime, roomId, remoteUid, remoteName, mode)
                .show(activity?.supportFragmentManager)
            dismiss()
        }

        binding.tvSubmit.setOnClickListener {
            // The background of the submit button only changes its look, so this check is what
            // actually blocks an empty submit.
            if (reasonList.size > 0) {
                if (ListUtil.isNotEmpty(reasonList)) {
                    var content = ""
                    // Names are joined with commas, for example reasons named A then B give "A,B".
                    for (rating in reasonList) {
                        if (StringUtils2.isEmpty(content)) {
                            content += rating.name
                        } else {
                            content += "," + rating.name
                        }
                    }
                    if (StringUtils2.isEqual(mode, "video")) {
                        // The second argument is "2" for video and "1" for any other mode.
                        LogEventUtils.logEvent("call_quality_pop_submit_click", "2", content, "", "", "")
                    } else {
                        LogEventUtils.logEvent("call_quality_pop_submit_click", "1", content, "", "", "")
                    }
                }

                // Fired without waiting for a result, so the thanks toast and dismiss happen at
                // once. The subscription is not kept in ratingDisposable, so onDestroyView does
                // not cancel it.
                submitRatingNo()

                ToastUtil.show("感谢您的评价")
                dismiss()
            } else {
                ToastUtil.show("最少选择一个不满意的原因")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun submitRatingNo() {
        if (ListUtil.isEmpty(reasonList)) {
            return
        }
        // Ids are joined with dots instead of commas, for example ids 3 and 7 give "3.7".
        var idArray: String = "";
        for (rating in reasonList) {
            if (StringUtils2.isEmpty(idArray)) {
                idArray += rating.id
            } else {
                idArray += "." + rating.id
            }
        }

        // The call times are sent as decimal strings of their millisecond Long values; a success
        // result is ignored.
        ApiHelper.getApiService().ratingReport("2", idArray, remoteUid, mode, roomId, startTime.toString(), endTime.toString())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ }, { t -> onSubmitError(t) })

    }

    /**
     * An ApiException shows its displayMessage; any other throwable shows its own message.
     */
    private fun onSubmitError(t: Throwable?) {
        if (t is ApiException) {
            ToastUtil.show(t.displayMessage)
        } else {
            ToastUtil.show(t?.message)
        }
    }

    @SuppressLint("CheckResult")
    private fun getRatingReason() {
        // Stored so that onDestroyView can cancel the request if the dialog closes before the
        // reasons arrive.
        ratingDisposable = ApiHelper.getApiService().ratingInfo(mode)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ ratingList: RatingListBean? ->
                if (ratingList == null) {
                    ToastUtil.show("获取评价原因失败")
                    return@subscribe;
                }

                if (ListUtil.isEmpty(ratingList.buttonList)) {
                    ToastUtil.show("获取评价原因失败")
                    return@subscribe;
                }

                for (rating in ratingList.buttonList) {
                    // Inflated without a parent, then added to the flexbox at the end of each pass
                    // of the loop.
                    val view = View.inflate(activity, R.layout.item_call_feedback_select, null)
                    val tvName = view.findViewById<TextView>(R.id.tv_feedback_name)
                    // The tag holds the selected state; false means not selected, and the handler
                    // acts only while the tag is a Boolean.
                    view.tag = false  //是否添加标签
                    tvName.text = rating.name.toString()
                    view.setOnClickListener {
                        if (view.tag is Boolean) {
                            // A selected chip is cleared, turns grey and leaves both lists; an
                            // unselected chip turns pink and joins them, so both lists stay in
                            // step.
                            if (view.tag == true) {
                                view.tag = false
                                tvName.isEnabled = false
                                tvName.setTextColor(Color.parseColor("#34384C"))
                                reasonList.remove(rating)
                                reasonContent.remove(rating.name)
                            } else {
                                tvName.setTextColor(Color.parseColor("#FE377F"))
                                view.tag = true
                                tvName.isEnabled = true
                                reasonList.add(rating)
                                reasonContent.add(rating.name)
                            }
                            // The button is redrawn after every toggle, so it shows the enabled
                            // look only while at least one reason is chosen.
                            if (reasonList.size > 0) {
                                binding.tvSubmit.background = resources.getDrawable(R.drawable.bg_hongniang_button_select, null)
                            } else {
                                binding.tvSubmit.background = resources.getDrawable(R.drawable.button_bg_no_enable, null)
                            }
                        }

                    }
                    binding.flexboxFeedbackItem.addView(view)
                }
            }, { t -> onRatingError(t) })

    }

    private fun onRatingError(t: Throwable?) {
        if (t is ApiException) {
            ToastUtil.show(t.displayMessage)
        } else {
            ToastUtil.show(t?.message)
        }
    }

    override fun onDestroyView() {
        // Disposed before super so the subscriber cannot add chips to a view that no longer
        // exists.
        ratingDisposable?.dispose()
        ratingDisposable = null
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(endTime: Long, startTime: Long, roomId: String?, remoteUid: String?, remoteName: String?, mode: String?): CallFeedBackFragment {
            val fragment = CallFeedBackFragment()
            val bundle = Bundle()
            bundle.putString("mode", mode)
            bundle.putString("remoteUid", remoteUid)
            bundle.putString("remoteName", remoteName)
            bundle.putString("roomId", roomId)
            bundle.putLong("endTime", endTime)
            bundle.putLong("startTime", startTime)
            fragment.arguments = bundle
            return fragment
        }

    }


}
