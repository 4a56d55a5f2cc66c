/*
 * Shows the current user's weekly matchmaker statistics and opens the earning, application and
 * award web pages. onCreate sets the layout and calls initViews, which sets a wording that depends
 * on sex, wires the three rows to onClick and starts loadDate. loadDate fetches the weekly data
 * and fills the text views. When the flag is "1" and the url is non-blank, it reveals the award
 * row and stores awardUrl for onClick. On failure it shows a retry view, and reloadData repeats
 * the request.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.MarchMakerDataBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DateFormatUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil

class MatchMakerDateActivity : HnBaseActivity(), View.OnClickListener {

    /**
     * Stays empty until a successful load stores a non-blank url, so an award tap before that does
     * nothing.
     */
    private var awardUrl = ""

    private fun initViews() {
        // A sex of "1" selects the second wording, and any other value, empty included, falls back
        // to the first; the same rule picks the word used in the apply label below.
        title = if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().user.userProfile.sex)) {
            "红娘数据"
        } else if (HiGameKit.getInstance().user.userProfile.sex == "1") {
            "月老数据"
        } else {
            "红娘数据"
        }
        val sex = if (!StringUtils2.isNotEmpty(HiGameKit.getInstance().user.userProfile.sex)) {
            "红娘"
        } else if (HiGameKit.getInstance().user.userProfile.sex == "1") {
            "月老"
        } else {
            "红娘"
        }
        (findViewById<CustomSettingItemView>(R.id.md_apply)).setLeftText("申请成为$sex")

        (findViewById<CustomSettingItemView>(R.id.md_earning))!!.setOnClickListener(this)
        (findViewById<CustomSettingItemView>(R.id.md_apply))!!.setOnClickListener(this)
        (findViewById<CustomSettingItemView>(R.id.md_award))!!.setOnClickListener(this)
        loadDate()
    }

    @SuppressLint("CheckResult")
    private fun loadDate() {
        // The progress dialog opens before the request, and both the success and the error
        // callbacks dismiss it.
        showDialog2()
        ApiHelper.getApiService().getUserMatchMakerDate("getMakerWeeklyLiveData")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ bean: MarchMakerDataBean ->
                    dismissDialog()

                    val playTime = DateFormatUtil.formatMatchMakerTime(bean.weeklyTime)
                    // Parts 0 and 1 are read below, so the formatted time is expected to contain
                    // an underscore separating the two displayed pieces.
                    val playTimes = playTime.split("_")
                    (findViewById<TextView>(R.id.tv_week_gift)).text = bean.weeklyGiftVal
                    (findViewById<TextView>(R.id.tv_week_play_time)).text = playTimes[0]
                    (findViewById<TextView>(R.id.tv_week_play_time_xx)).text = playTimes[1]
                    (findViewById<TextView>(R.id.tv_month_play_time)).text = bean.weeklyReward

                    // The award entry is only shown when flagged and a url is present
                    if (!StringUtils2.isEqual("1", bean.flag)) {
                        return@subscribe
                    }

                    if (!StringUtils2.isNotBlank(bean.url)) {
                        return@subscribe
                    }

                    (findViewById<CustomSettingItemView>(R.id.md_award)).visibility = View.VISIBLE
                    // The non-null assertion is covered by the isNotBlank check just above.
                    awardUrl = bean.url!!
                }, {
                    dismissDialog()
                    // The retry view is tied to the scroll container, and reloadData runs the same
                    // request again.
                    showRetryView(findViewById<NestedScrollView>(R.id.hn_date))
                })
    }

    override fun reloadData() {
        loadDate()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.md_earning -> {
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", AppConstants.MATCH_MAKER_EARNING_URL).navigation()
            }
            R.id.md_apply -> {
                ARouter.getInstance().build("/MKWeb/activity")
                        .withString("param_start_url", AppConstants.MATCH_MAKER_APPLY_URL).navigation()
            }
            R.id.md_award -> {
                if (StringUtils2.isNotBlank(awardUrl)) {
                    // The award url is encoded so it can travel as the sourceURL query value
                    // inside the goto uri.
                    GotoUtils.openUri(this, "goto://WebView_Page_Protocol?sourceURL=${UriUtil.encodeUrl(awardUrl)}")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because every findViewById call looks up views
        // in it.
        setContentView(R.layout.hongniang_activity_match_maker_layout)
        initViews()
    }
}
