/*
 * Dialog fragment for sending a red packet into a room. The user enters an amount and a packet
 * count in two text fields and picks one of three condition options from a list. initView wires
 * the close button, the condition list, one text watcher shared by both fields, and the send
 * button. onSendClick validates the input and calls sendRedBag, whose response code decides
 * whether to close, show the server message, or run loadRechargeSettings. roomId comes from the
 * arguments bundle filled by newInstance, and conditionCount is state shared between the list
 * click handler and the request.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RedBagConditionBean
import com.pelrotia.matchmaker.databinding.SendRedbagBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.loveroom.RedBagConditionListAdapter
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.json.JSONObject

class SendRedBagFragment : BaseDialogFragment() {

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    override fun initListener() {

    }

    // Result codes ("ec") returned by the createPacket request
    private val successCode = 0
    private val balanceInsufficientCode = 10954
    private val repeatCode = 10956

    private var mAdapter: RedBagConditionListAdapter? = null
    /**
     * Read from arguments in initView; stays null if the bundle has no "roomId" entry.
     */
    private var roomId: String? = ""
    /**
     * Condition value sent with createPacket. It starts at 1 to match the option preselected in
     * initView and is replaced by the parsed name of whichever option is tapped.
     */
    private var conditionCount = 1

    override fun initView(view: View) {
        roomId = arguments?.getString("roomId")
        binding.ivDialogClose.setOnClickListener { onCancelClick(it) }

        mAdapter = RedBagConditionListAdapter(activity)
        binding.rvConditionList.adapter = mAdapter
        // Three fixed options whose names are numeric strings; the first is marked selected so the
        // list agrees with the initial conditionCount of 1.
        val list = listOf(
            RedBagConditionBean("1", true),
            RedBagConditionBean("3", false),
            RedBagConditionBean("5", false)
        )
        mAdapter?.addData(list)
        mAdapter?.setOnItemClickListener { adapter, view, position -> onConditionItemClick(adapter, view, position) }

        // Send button is only highlighted when both amount and count are filled in
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Checks both fields whenever either one changes, so a single watcher serves both.
            // Only the background changes and the button stays clickable, which is why onSendClick
            // repeats the emptiness check.
            override fun afterTextChanged(s: Editable?) {
                binding.apply {
                    if (etLoveNum.text.toString().isNotEmpty()) {
                        if (etBagNum.text.toString().isNotEmpty()) {
                            tvSubmit.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_hongniang_button_select, null)
                        } else {
                            tvSubmit.background = ResourcesCompat.getDrawable(resources, R.drawable.button_bg_no_enable, null)
                        }
                    } else {
                        tvSubmit.background = ResourcesCompat.getDrawable(resources, R.drawable.button_bg_no_enable, null)
                    }
                }
            }
        }
        binding.etLoveNum.addTextChangedListener(textWatcher)
        binding.etBagNum.addTextChangedListener(textWatcher)

        binding.tvSubmit.setOnClickListener { onSendClick(it) }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Single selection: clears every item's flag, sets the tapped one, then refreshes the whole
     * range so the previously selected row redraws too. The inner adapter shadows the parameter,
     * so mAdapter's data is what gets used. Example: tapping position 2 sets conditionCount to 5.
     */
    private fun onConditionItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        mAdapter?.let { adapter ->
            val list = adapter.data
            if (!ListUtil.isEmpty(list) && position >= 0 && position < list.size) {
                list.forEach {
                    it.select = false
                }
                adapter.getItem(position)?.let {
                    it.select = true
                }
                adapter.notifyItemRangeChanged(0, list.size)
                conditionCount = NumberUtil.parseInt(adapter.getItem(position)?.conditionName)
            }
        }
    }

    /**
     * Checks run in order: both fields non-empty, then amount at least 50, then count at least 5;
     * the first failure returns without a request. Example: amount 60 with count 3 shows the count
     * toast and sends nothing, while an empty field returns silently.
     */
    private fun onSendClick(v: View) {
        val amountStr: String = binding.etLoveNum.text.toString()
        val countStr: String = binding.etBagNum.text.toString()
        if (StringUtils2.isEmpty(countStr) || StringUtils2.isEmpty(amountStr)) {
            return
        }
        val amount: Int = NumberUtil.parseInt(binding.etLoveNum.text.toString())
        if (amount < 50) {
            ToastUtil.show("爱心总额最少50爱心哦")
            return
        }
        val count: Int = NumberUtil.parseInt(binding.etBagNum.text.toString())
        if (count < 5) {
            ToastUtil.show("红包个数最少5个哦")
            return
        }

        sendRedBag(amount, count)
    }

    /**
     * The body is parsed here as raw JSON rather than through ResponseTransformer, so the ec codes
     * are branched on in the success callback.
     */
    private fun sendRedBag(amount: Int, count: Int) {
        ApiHelper.getApiService().createPacket(roomId, conditionCount, count, amount)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                val json = JSONObject(it)
                // optInt returns 0 when ec is absent, which equals successCode, so a body without
                // ec takes the success branch.
                val ec = json.optInt("ec")
                val em = json.optString("em")
                if (ec == successCode) {
                    ToastUtil.show("红包发送成功")
                    dismiss()
                } else if (ec == balanceInsufficientCode) {
                    // No toast is shown for insufficient balance; loadRechargeSettings decides
                    // what the user sees.
                    loadRechargeSettings()
                } else if (ec == repeatCode) {
                    ToastUtil.show(em)
                } else {
                    ToastUtil.show(em)
                }
            }, {
                // An ApiException shows its displayMessage; any other throwable falls back to its
                // message, which may be null.
                if (it is ApiException) {
                    ToastUtil.show(it.displayMessage)
                } else {
                    ToastUtil.show(it?.message)
                }
            })
    }

    /**
     * When recharge entries are hidden, only a toast is shown. Otherwise the recharge settings are
     * fetched and a two-button dialog is built from them.
     */
    private fun loadRechargeSettings() {
        if (YoungModeUtil.isHideRechargeEnter()) {
            ToastUtil.show("余额不足")
        } else {
            ApiHelper.getApiService().rechargeSetting(15)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe({ c ->
                    var mainText = "取消"
                    var deputyText = ""
                    // The server labels replace the defaults only when goto_url is non-empty. So
                    // whenever the defaults survive, either rechargeConf is null or it has no
                    // link.
                    c.rechargeConf?.let {
                        if (StringUtils2.isNotEmpty(it.goto_url)) {
                            mainText = c.rechargeConf.mainText
                            deputyText = c.rechargeConf.deputyText
                        }
                    }
                    AlertUtil.showRechargeRewardDialog(HiGameKit.getTopActivity(), "当前余额不足，是否立即充值",
                        mainText, deputyText, object : AlertUtil.DialogListener {
                            override fun positiveClick() {
                                // Default labels mean there is no usable recharge link, so the
                                // positive click does nothing. This guard keeps openUri from being
                                // reached with a null rechargeConf.
                                if (StringUtils2.isEqual(mainText, "取消") && StringUtils2.isEmpty(deputyText)) {
                                    return
                                }
                                GotoUtils.openUri(HiGameKit.getTopActivity(), UriUtil.encodeGotoUrl(c.rechargeConf.goto_url))
                            }

                            override fun negativeClick() {
                                // The top activity is looked up again at click time and must be a
                                // FragmentActivity to host RechargeDialogFragment; otherwise the
                                // negative button has no effect.
                                if (HiGameKit.getTopActivity() is FragmentActivity) {
                                    val fragmentActivity = HiGameKit.getTopActivity() as FragmentActivity
                                    RechargeDialogFragment.show(null, "", "", "", fragmentActivity, 11005, null)
                                }
                            }
                        })
                }, {
                    ToastUtil.show(it?.message)
                })
        }
    }

    /**
     * binding is assigned only here, so reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = SendRedbagBinding.inflate(inflater)
        return binding.root
    }

    lateinit var binding: SendRedbagBinding

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(roomId: String?): SendRedBagFragment {
            return SendRedBagFragment().apply {
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }
        }
    }
}
