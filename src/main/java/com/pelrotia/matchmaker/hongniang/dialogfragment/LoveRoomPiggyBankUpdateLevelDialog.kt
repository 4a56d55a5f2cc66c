/*
 * Shows a dialog telling the user how many more withdrawals unlock a free piggy-bank level
 * upgrade, with the key numbers drawn in one highlight color. newInstance packs the values into
 * the fragment arguments. The base class then calls setContentView to inflate the layout and
 * initView to read those arguments back. initView builds the tip text; the female branch also
 * reveals two extra benefit lines. If any required value is empty, it only shows an error toast.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomPiggybankUpdateLevelBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2

class LoveRoomPiggyBankUpdateLevelDialog : BaseDialogFragment() {
    lateinit var binding: FragmentLoveRoomPiggybankUpdateLevelBinding
    /**
     * These start as empty strings but are replaced with whatever initView reads from the
     * arguments, which may be null.
     */
    private var extraRateUp: String? = ""
    private var cashUp: String? = ""
    private var needSuccessDraw: String? = ""
    private var userName: String? = ""
    private var upLevelId: String? = ""
    /**
     * Keeps 1 unless the arguments hold an int under "scene".
     */
    private var scene = 1
    /**
     * Read from the arguments in initView but not used anywhere else in this class.
     */
    private var conditions: Array<String>? = null

    companion object {
        /**
         * Keys written here must match the keys initView reads, since the arguments bundle is the
         * only path from caller to dialog.
         */
        @JvmStatic
        fun newInstance(
            userName: String?,
            needSuccessDraw: String?,
            upLevelId: String?,
            scene: String?,
            extraRateUp: String?,
            cashUp: String?
        ): LoveRoomPiggyBankUpdateLevelDialog {
            return LoveRoomPiggyBankUpdateLevelDialog().apply {
                arguments = Bundle().apply {
                    putString("extraRateUp", extraRateUp)
                    putString("cashUp", cashUp)
                    putString("upLevelId", upLevelId)
                    putString("userName", userName)
                    putString("needSuccessDraw", needSuccessDraw)
                    putString("scene", scene)
                }
            }
        }
    }

    /**
     * Assigns the lateinit binding, so initView must run after this or the binding access throws.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLoveRoomPiggybankUpdateLevelBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Logs the event first, then copies every argument into fields before building the text.
     */
    override fun initView(view: View) {
        LogEventUtils.logEventSimple("truelovehome_freeupgrade_not_show")
        extraRateUp = arguments?.getString("extraRateUp")
        upLevelId = arguments?.getString("upLevelId")
        needSuccessDraw = arguments?.getString("needSuccessDraw")
        userName = arguments?.getString("userName")
        cashUp = arguments?.getString("cashUp")
        scene = arguments?.getInt("scene", 1)!!
        conditions = arguments?.getStringArray("conditions")
        // Every value used in the span offsets must be non-empty, so the !! lengths below depend
        // on this check.
        if (!StringUtils2.isEmpty(cashUp) && !StringUtils2.isEmpty(upLevelId) && !StringUtils2.isEmpty(
                needSuccessDraw
            ) && !StringUtils2.isEmpty(userName)
        ) {
            // Both branches assign this, so it is always set before it is shown.
            var spannableString: SpannableString
            if (HiGameKit.isMan()) {
                spannableString =
                    SpannableString("再取钱$needSuccessDraw" + "次可免费升级为${upLevelId}级存钱罐，每秒获得${cashUp}爱心")
                // setSpan or parseColor throwing here leaves the text unstyled instead of crashing
                // the dialog.
                try {
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FE377F"))
                    // Offset 3 is the length of the three-character prefix before needSuccessDraw.
                    spannableString.setSpan(
                        foregroundColorSpan,
                        3,
                        3 + needSuccessDraw!!.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#FE377F"))
                    // The seven-character segment between the two values gives 3 + 7 = 10. With
                    // needSuccessDraw "5" and upLevelId "3", the span is [11, 12).
                    spannableString.setSpan(
                        foregroundColorSpan2,
                        10 + needSuccessDraw!!.length,
                        10 + needSuccessDraw!!.length + upLevelId!!.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val foregroundColorSpan3 = ForegroundColorSpan(Color.parseColor("#FE377F"))
                    // Nine more fixed characters after upLevelId give 10 + 9 = 19. With "5", "3"
                    // and cashUp "20", the span is [21, 23).
                    spannableString.setSpan(
                        foregroundColorSpan3,
                        19 + needSuccessDraw!!.length + upLevelId!!.length,
                        19 + needSuccessDraw!!.length + upLevelId!!.length + cashUp!!.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Same text without the trailing per-second clause, so only the first two spans
                // apply.
                spannableString = SpannableString("再取钱$needSuccessDraw" + "次可免费升级为${upLevelId}级存钱罐")
                try {
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FE377F"))
                    spannableString.setSpan(
                        foregroundColorSpan,
                        3,
                        3 + needSuccessDraw!!.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#FE377F"))
                    spannableString.setSpan(
                        foregroundColorSpan2,
                        10 + needSuccessDraw!!.length,
                        10 + needSuccessDraw!!.length + upLevelId!!.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.tvUpgradeTip.text = spannableString
            // The male branch never shows these two lines; it puts cashUp in the tip text instead.
            if (!HiGameKit.isMan() && StringUtils2.isNotEmpty(extraRateUp)) {
                binding.tvExtraRateUp.text = "升级后，与${userName}聊天、语音、视频、私聊收礼获得额外收益比例提升：${extraRateUp}"
                binding.tvExtraRateUp.visibility = View.VISIBLE
            }

            if (!HiGameKit.isMan() && StringUtils2.isNotEmpty(cashUp)) {
                binding.tvCashUpLimit.text = "升级后，每次从当前存钱罐取款上限提升：${cashUp}"
                binding.tvCashUpLimit.visibility = View.VISIBLE
            }

            // Close is wired only on the valid-data path; after the toast the button has no
            // listener.
            binding.btnClose.setOnClickListener {
                dismiss()
            }
        } else {
            // The dialog still stays open here, with only the layout's default text.
            ToastUtil.show("数据异常")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    override fun initListener() {

    }

}
