/*
 * Shows a headline guide dialog that loads a pricing config for the current user, fills four rows
 * of price and duration labels from it, and sends the user's anonymous or public choice to the
 * server whenever the radio selection changes. initView collects each row's two labels into a
 * list, which renderViewData later indexes when the config response arrives, so the views must be
 * bound before data is rendered. The config request's subscription is kept so onDestroyView can
 * dispose it. Back presses are swallowed, so the dialog closes only through a click.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.cosmos.mdlog.MDLog
import com.pelrotia.matchmaker.R
import com.google.gson.Gson
import com.pelrotia.matchmaker.bean.ConfigItemBean
import com.pelrotia.matchmaker.bean.HeadLineConfigBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.toNumberInt
import com.pelrotia.matchmaker.util.toNumberLong
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class HeadLineGuideDialog : BaseDialogFragment(), View.OnClickListener {

    private var contentView: View? = null
    private var closeButton: View? = null
    private var radioGroup: RadioGroup? = null
    private var configDisposable: Disposable? = null
    private
    /**
     * Each row list holds exactly two labels once initView has run: index 0 is the price and index
     * 1 is the duration.
     */
    var tvViews = mutableListOf<TextView>()
    private
    var goldViews = mutableListOf<TextView>()
    private
    var diamondViews = mutableListOf<TextView>()
    private
    var loveViews = mutableListOf<TextView>()

    companion object {
        fun newInstance(): HeadLineGuideDialog {
            return HeadLineGuideDialog()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_headline_guide, null)
    }


    override fun initData() {

        configDisposable = ApiHelper.getApiService()
                .getHeadLineConfig(HiGameKit.getInstance().currentUserHiID.toNumberLong())
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(Consumer { data ->
                    val headLineConfigBean = Gson().fromJson(Gson().toJson(data), HeadLineConfigBean::class.java)
                    // An empty config string makes parseConfig return null, and renderViewData
                    // then leaves every label as it was.
                    renderViewData(parseConfig(headLineConfigBean.config))
                    // A hidden value of exactly "1" selects the anonymous option; any other value,
                    // including null, selects the public one.
                    radioGroup?.check(if (StringUtils2.isEqual(headLineConfigBean.hidden,"1")) R.id.rb_noname_headline else R.id.rb_push_headline)
                }, Consumer { throwable -> throwable?.printStackTrace() })

    }

    // Each entry is "type:price:time", entries separated by commas
    private fun parseConfig(config: String): List<ConfigItemBean>? {
        if (StringUtils2.isEmpty(config)) {
            return null
        }

        // For example, "1:10:30,2:5" yields one item with type 1, price "10爱心" and time "30s". The
        // "2:5" entry has only two parts, so it is skipped.
        var configList = mutableListOf<ConfigItemBean>()
        config.split(",").forEach {
            var configIndex = it.split(":")
            if (configIndex.size != 3) {
                return@forEach
            }
            ConfigItemBean(configIndex[0].toNumberInt(), configIndex[1] + "爱心", configIndex[2] + "s").run {
                configList?.add(this)
            }
        }
        return configList


    }

    override fun onDestroyView() {
        // Disposing stops a late response from writing into views that no longer exist.
        configDisposable?.dispose()
        configDisposable = null
        super.onDestroyView()
    }

    override fun initListener() {
        contentView?.setOnClickListener(this)
        // This needs initView to have run first and to have found the close view; otherwise it
        // throws.
        closeButton!!.setOnClickListener(this)

        // Every selection change sends a request: "1" for anonymous and "0" for any other button.
        radioGroup?.setOnCheckedChangeListener { _, checkedRadioButtonId ->
            if (checkedRadioButtonId == R.id.rb_noname_headline) {
                pushSelectResult("1")
            } else {
                pushSelectResult("0")
            }
        }
        // Returning true for the back key, on both its down and up events, consumes it, so the
        // system back action never closes the dialog.
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@OnKeyListener true
            }

            return@OnKeyListener false
        })
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View) {
        contentView = view
        // The close button's id comes from a different R class than the other ids in this dialog.
        closeButton = view.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        radioGroup = view.findViewById(R.id.radio_group)
        tvViews.add(view.findViewById(R.id.tv_tv_price)
        )
        tvViews.add(view.findViewById(R.id.tv_tv_time))
        goldViews.add(view.findViewById(R.id.tv_gold_price))
        goldViews.add(view.findViewById(R.id.tv_gold_time))
        diamondViews.add(view.findViewById(R.id.tv_diamond_price))
        diamondViews.add(view.findViewById(R.id.tv_diamond_time))
        loveViews.add(view.findViewById(R.id.tv_love_price))
        loveViews.add(view.findViewById(R.id.tv_love_time))

    }

    override fun onClick(v: View) {
        // A tap on the root view or on the close button dismisses the dialog.
        if (v == closeButton || v == contentView) {
            dismiss()
        }
    }

    private fun renderViewData(recordItemBeanList: List<ConfigItemBean>?) {
        if (recordItemBeanList == null)
            return
        for (itemBean: ConfigItemBean in recordItemBeanList) {
            // Types 1 to 4 each map to one row, and any other type is ignored. If a type appears
            // more than once, the later entry overwrites the earlier one's text.
            when (itemBean.type) {
                1 -> {
                    tvViews[0].text = itemBean.price
                    tvViews[1].text = itemBean.time
                }
                2 -> {
                    goldViews[0].text = itemBean.price
                    goldViews[1].text = itemBean.time
                }
                3 -> {
                    diamondViews[0].text = itemBean.price
                    diamondViews[1].text = itemBean.time
                }
                4 -> {
                    loveViews[0].text = itemBean.price
                    loveViews[1].text = itemBean.time
                }
            }

        }


    }

    private fun pushSelectResult(receiveWay: String) {
        // The request is not stored for disposal. A success is only logged, a failure only prints
        // its stack trace, and neither result changes the UI.
        ApiHelper.getApiService()
                .pushHeadLineSetting(receiveWay)
                .compose(TheadHelper.applySchedulers<String>())
                .subscribe(Consumer { s ->
                    MDLog.i("---------->", "push success")
                }, Consumer { throwable -> throwable?.printStackTrace() })
    }


}
