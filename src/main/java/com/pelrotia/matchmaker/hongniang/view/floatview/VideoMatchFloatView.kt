/*
 * Shows a floating invitation card for an incoming video match call. The card slides down from
 * above, shows the caller's avatar, name, age and sex badge, verification icons and wealth icon,
 * then counts down and declines the call by itself if the user does nothing. bindData fills the
 * card and starts the timer. The timer, the close button and the refuse button all go through
 * refuseVideoMatch, which logs, sends ignoreCall and then dismisses. Accepting posts an EventBus
 * event, answers through VideoCallSendCall and dismisses. remoteUid, set by bindData, feeds every
 * log and network call, and dismiss stops the timer only once its slide-out ends.
 */
package com.pelrotia.matchmaker.hongniang.view.floatview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.StartWaitSuperVideo
import com.pelrotia.matchmaker.eventlog.EventLogUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.bean.VideoMatchBean
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.VideoCallSendCall
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Inflates the invitation layout; the views it uses are looked up from that layout.
 */
class VideoMatchFloatView(context: Context) : BaseFloatView(context, R.layout.dialog_video_match_tp) {

    /**
     * Set in onSubscribe; disposed when the countdown runs out or by cancelTimer.
     */
    private var mTimerDisposable: Disposable? = null

    private var titleView: AppCompatTextView = findViewById(R.id.tvAccept)
    private var acceptLayout: LinearLayout = findViewById(R.id.llAccept)
    private var lableLayout: LinearLayout? = null
    private var sexyLayout: LinearLayout? = null
    private var realNameIcon: AppCompatImageView? = null
    private var realPersonIcon: AppCompatImageView? = null
    private var wealthIcon: AppCompatImageView? = null
    /**
     * Decremented before it is shown, so ticks one to five show 4s down to 0s. The sixth tick
     * makes it -1 and refuses the call, about six seconds after bindData.
     */
    private var countdown = 5
    private var senderId: String? = ""
    private var answerTime = 0
    private var tag: String? = ""
    private var entranceType = 0

    init {
        lableLayout = findViewById(R.id.llLable)
        sexyLayout = findViewById(R.id.llSexy)
        realNameIcon = findViewById(R.id.ivRealName)
        realPersonIcon = findViewById(R.id.ivRealPerson)
        wealthIcon = findViewById(R.id.ivWealth)
        // Turns off edge sticking and dragging so the card stays where slideIn places it.
        stickyEdge = false
        setCanDrag(false)
        initListeners()
        // The slide-in starts when the view is built, before bindData has filled any text.
        slideIn()
    }

    // Ticks once per second; the call is refused automatically when the countdown runs out.
    private fun startCountdown() {
        // Ticks on an io scheduler but are observed on the main thread, because onNext writes to
        // titleView.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        mTimerDisposable = d
                    }

                    override fun onNext(t: Long) {
                        countdown--
                        if (countdown >= 0)
                            titleView.text = "立即接听 (" + countdown + "s)"
                        // The subscription is disposed before refusing, so no further tick fires
                        // while ignoreCall is in flight.
                        if (countdown <= -1) {
                            mTimerDisposable?.dispose()
                            refuseVideoMatch()
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun slideIn() {
        // Moves the card from 500 px above its spot down to 0 over 300 ms; dismiss runs the
        // reverse.
        val slideIn: ObjectAnimator = ObjectAnimator.ofFloat(this,
                "translationY", -500f, 0f)
        slideIn.duration = 300
        slideIn.start()
    }

    /**
     * Can be called more than once, since it checks isDisposed. Resetting to 5 lets a later
     * countdown start from full again.
     */
    fun cancelTimer() {
        if (mTimerDisposable != null && !mTimerDisposable!!.isDisposed) {
            mTimerDisposable!!.dispose()
        }
        countdown = 5
    }

    fun dismiss() {
        val slideOut: ObjectAnimator = ObjectAnimator.ofFloat(this,
                "translationY", 0f, -500f)
        slideOut.duration = 300
        slideOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Cleanup waits for the slide-out to finish. The float is removed only while the view
            // is still attached, so a view already gone from the window is left alone.
            override fun onAnimationEnd(animation: Animator) {
                cancelTimer()
                if (isAttachedToWindow) {
                    setVisibility(View.INVISIBLE)
                    FloatViewHelper.instance.dismissFloat(context)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        slideOut.start()
    }

    fun initListeners() {
        findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener({
            onCloseClick(it)
        })
        findViewById<AppCompatTextView>(R.id.tvRefuse).setOnClickListener({
            onRefuseClick(it)
        })
        acceptLayout.setOnClickListener({
            onAcceptClick(it)
        })
    }

    /**
     * Filled lazily by getView and emptied by clearViewCache.
     */
    var viewCache = mutableMapOf<Int, View>()

    fun refuseVideoMatch() {
        val logMap = HashMap<String, Any>()
        logMap["eid"] = "2-8"
        logMap["button_id"] = "c_videochat_request2"
        logMap["reason"] = ""
        // The remote user's id is logged under the "state" key; null becomes an empty string.
        logMap["state"] = remoteUid ?: ""
        logMap["inner_source"] = "1"
        logMap["to"] = HiGameKit.getInstance().currentUserHiID ?: ""
        // Seconds elapsed before refusing; a finished countdown counts as the full 5 seconds.
        logMap["interval"] = (if (countdown < 0) "5" else "${5 - countdown}")
        LogEventUtils.logEventWithExt(logMap)
        val map = HashMap<String, String>()
        // The body sent to ignoreCall carries type "1" and the caller's id.
        map["type"] = "1"
        map["remoteUid"] = remoteUid!!
        ApiHelper.getApiService().ignoreCall(map)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe(Consumer { dismiss() }, Consumer { dismiss() })
    }

    private var remoteUid: String? = ""
    private var minIncome: Double = 0.0
    /**
     * Copies the caller's fields, logs the popup, fills every view and starts the countdown as the
     * last step.
     */
    fun bindData(data: VideoMatchBean) {
        remoteUid = data.fr
        minIncome = data.minIncome
        senderId = data.senderId
        answerTime = data.answerTime
        tag = ""
        entranceType = data.entranceType

        LogEventUtils.logEventWithReason("p_video_room_match_pop","", "", "", remoteUid, HiGameKit.getInstance().currentUserHiID)

        // Sex "1" gets the male placeholder avatar. Any other value, null included, gets the
        // female one.
        val userIconResource = if ("1" != data.frSex)
            R.drawable.avatar_default_all_nv
        else
            R.drawable.avatar_default_all_nan
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(context, data.frAvatar, findViewById<ImageView>(R.id.ivAvatar), userIconResource)
        if (StringUtils.isNotEmpty(data.frUsername)) {

            // Names longer than six characters are cut to the first three plus "...". An
            // 8-character name shows three characters and "...", while a 6-character name shows in
            // full.
            if (data.frUsername?.length ?: 0 > 6) {
                findViewById<AppCompatTextView>(R.id.tvName).text =
                    "${data.frUsername?.subSequence(0, 3)}... 邀你一起视频速配聊天"
            } else {
                findViewById<AppCompatTextView>(R.id.tvName).text =
                    data.frUsername + " 邀你一起视频速配聊天"
            }
        }
        // Income is shown with two decimals, so 1.5 becomes "1.50元/分钟". At zero or below, the
        // subtitle keeps whatever the layout holds.
        if (minIncome > 0) {
            findViewById<AppCompatTextView>(R.id.tvSubTitle).text =
                String.format("通话完成将获得收益：%s", String.format("%.2f", minIncome) + "元/分钟")
        }
        // An age of zero or less hides the whole age and sex badge. Sex "2" gets the pink
        // background and women icon; any other value gets the blue background and men icon.
        if (data.frAge > 0) {
            sexyLayout?.visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvAge).text =
                data.frAge.toString()
            if (StringUtils.isEqual(
                    "2",
                    data.frSex
                )
            ) {
                sexyLayout?.setBackgroundResource(R.drawable.bg_7dp_fe377f)
                findViewById<AppCompatImageView>(R.id.ivSexy).setBackgroundResource(
                    R.drawable.hn_room_sex_women
                )
            } else {
                sexyLayout?.setBackgroundResource(R.drawable.bg_7dp_5374ff)
                findViewById<AppCompatImageView>(R.id.ivSexy).setBackgroundResource(
                    R.drawable.hn_room_sex_men
                )
            }
        } else {
            sexyLayout?.visibility = View.GONE
        }
        // Only the exact string "1" shows the real-person icon, and the same rule applies to the
        // real-name icon below.
        if (StringUtils.isEqual("1", data.realPersonStatus)) {
            realPersonIcon?.visibility = View.VISIBLE
        } else {
            realPersonIcon?.visibility = View.GONE
        }
        if (StringUtils.isEqual("1", data.realNameStatus)) {
            realNameIcon?.visibility = View.VISIBLE
        } else {
            realNameIcon?.visibility = View.GONE
        }
        // wealthLv is treated as an image URL and loaded into the icon; an empty value hides the
        // icon.
        if (StringUtils.isNotEmpty(data.wealthLv)) {
            wealthIcon?.visibility = View.VISIBLE
            ImageLoaderUtil.displayUrlFromContext(context, data.wealthLv, wealthIcon)
        } else {
            wealthIcon?.visibility = View.GONE
        }

        startCountdown()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns a cached view when there is one. Otherwise it looks the view up and caches it only
     * when found, so a missing id is searched again on the next call.
     */
    fun getView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null)
                viewCache[id] = view
        }
        return view
    }

    /**
     * Closing counts as a refusal: it is logged, sent and dismissed exactly as the refuse button
     * is.
     */
    private fun onCloseClick(view: View) {
        refuseVideoMatch()
    }

    private fun onRefuseClick(view: View) {
        refuseVideoMatch()
    }

    /**
     * Accepting logs the click, posts StartWaitSuperVideo, answers the call for remoteUid, removes
     * the helper's float while it reports matching, and then runs this card's own slide-out, which
     * also stops the countdown.
     */
    private fun onAcceptClick(view: View) {
        EventLogUtil.log("video_match_event videomatchclick")
        LogEventUtils.logEventWithReason(
            "c_video_room_match_pop",
            "",
            "",
            "",
            remoteUid,
            HiGameKit.getInstance().currentUserHiID
        )
        EventBus.getDefault().post(StartWaitSuperVideo())
        VideoCallSendCall.instance.answerCall2(remoteUid)
        if (FloatViewHelper.instance.isMatching()) {
            FloatViewHelper.instance.dismissFloat(MomoKit.getContext())
        }
        dismiss()
    }

}
