/*
 * Shows a dialog that describes a family task reward box, set up from the arguments that create
 * packs and initView reads back. The guest flag and the box's rewardStatus choose the header text,
 * the button label and which handler the reward card gets. For a guest, the card sends a join
 * request, and its result opens a notice dialog. Up to three entries of boxItemDtoList fill the
 * reward rows. Claiming a reward, or closing an unclaimed one as a member, posts RefreshDataEvent
 * on the default EventBus before the dialog dismisses.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.AddFamilyBean
import com.pelrotia.matchmaker.bean.FamilyProfileBean
import com.pelrotia.matchmaker.bean.eventbean.RefreshDataEvent
import com.pelrotia.matchmaker.family.databinding.FragmentFamilyTaskRewardBinding
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class FamilyTaskRewardFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun create(familyId: String?, familyOwnerId: String?, boxInfo: FamilyProfileBean.BoxInfo?, isGuest: Boolean): FamilyTaskRewardFragment {
            val args = Bundle()
            args.putString("familyId", familyId)
            args.putString("family_owner", familyOwnerId)
            args.putSerializable("box_info", boxInfo)
            args.putBoolean("is_guest", isGuest)
            val fragment = FamilyTaskRewardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These defaults hold only until initView overwrites them from the arguments.
     */
    private var familyId: String? = ""
    private var familyOwnerId: String? = ""
    private var boxInfo: FamilyProfileBean.BoxInfo? = null
    private var isGuest = false
    /**
     * Assigned in setContentView, which has to run before initView because initView writes to it
     * on every path.
     */
    lateinit var binding: FragmentFamilyTaskRewardBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentFamilyTaskRewardBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        familyId = arguments?.getString("familyId")
        familyOwnerId = arguments?.getString("family_owner")
        // The type check leaves boxInfo null when box_info is missing or holds another type. A
        // member then gets the "already claimed" branch and no reward rows are filled.
        if (arguments?.getSerializable("box_info") is FamilyProfileBean.BoxInfo) {
            boxInfo = arguments?.getSerializable("box_info") as FamilyProfileBean.BoxInfo?
        }
        isGuest = arguments?.getBoolean("is_guest", false) ?: false
        if (isGuest) {
            binding.tvRewardNine.text = "奖励预览"
            binding.tvTitle.text = "立即申请加入家族"
            binding.rclRewardCard.setOnClickListener(::onJoinClick)
        } else {
            // A rewardStatus of 0 is a preview with the right-hand panel shown, and 1 is
            // claimable. Any other value, including the null from a missing box, is handled as
            // already claimed.
            when(boxInfo?.rewardStatus) {
                0 -> {
                    binding.tvRewardNine.text = "奖励预览"
                    binding.tvTitle.text = "我知道了"
                    binding.llRewardRight.visibility = View.VISIBLE
                    binding.rclRewardCard.setOnClickListener(::onCloseClick)
                }
                1 -> {
                    binding.tvRewardNine.text = "恭喜获得"
                    binding.tvTitle.text = "开心收下"
                    binding.llRewardRight.visibility = View.GONE
                    binding.rclRewardCard.setOnClickListener(::onClaimClick)
                }
                else -> {
                    binding.tvRewardNine.text = "已领取"
                    binding.tvTitle.text = "我知道了"
                    binding.llRewardRight.visibility = View.GONE
                    binding.rclRewardCard.setOnClickListener(::onDismissClick)
                }
            }
        }
        if (boxInfo != null) {
            binding.tvRewardEight.text = boxInfo?.rewardConditionPreviewText
            binding.tvRewardOne.text = boxInfo?.boxConditionPreviewText
            // The first entry always fills the main row. A description is written only when it is
            // non-empty, so otherwise the layout's existing text stays.
            if (ListUtil.isNotEmpty(boxInfo?.boxItemDtoList)) {
                ImageLoaderUtil.displayUrlFromContext(context, boxInfo?.boxItemDtoList?.get(0)?.img, binding.ivIcon)
                binding.tvRewardTwo.text = boxInfo?.boxItemDtoList?.get(0)?.name
                val desc = boxInfo?.boxItemDtoList?.get(0)?.desc
                if (StringUtils2.isNotEmpty(desc)) {
                    binding.tvRewardThree.text = desc
                }
                // Extra rows are revealed by entry count. With 2 entries, rlRewardOne is shown and
                // rlRewardTwo keeps its layout visibility. With 3 or more, both are shown, and
                // entries past the third are ignored.
                if ((boxInfo?.boxItemDtoList?.size!!) > 1) {
                    binding.rlRewardOne.visibility = View.VISIBLE
                    ImageLoaderUtil.displayUrlFromContext(context, boxInfo?.boxItemDtoList?.get(1)?.img, binding.ivBadge)
                    binding.tvRewardFour.text = boxInfo?.boxItemDtoList?.get(1)?.name
                    val desc = boxInfo?.boxItemDtoList?.get(1)?.desc
                    if (StringUtils2.isNotEmpty(desc)) {
                        binding.tvRewardFive.text = desc
                    }
                }
                if ((boxInfo?.boxItemDtoList?.size!!) > 2) {
                    binding.rlRewardTwo.visibility = View.VISIBLE
                    ImageLoaderUtil.displayUrlFromContext(context, boxInfo?.boxItemDtoList?.get(2)?.img, binding.ivCoin)
                    binding.tvRewardSix.text = boxInfo?.boxItemDtoList?.get(2)?.name
                    val desc = boxInfo?.boxItemDtoList?.get(2)?.desc
                    if (StringUtils2.isNotEmpty(desc)) {
                        binding.tvRewardSeven.text = desc
                    }
                }
            }
        }
        // This listener is attached whatever the guest or status branch, unlike the card's
        // handler.
        binding.rlRewardThree.setOnClickListener(::onRewardButtonClick)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() = Unit
    override fun initListener() = Unit

    /**
     * Uses ResponseTransformer.handleNoToast, so failures reach onApplyError, which decides what
     * to show instead of a generic toast.
     */
    private fun applyEnterFamily() {
        ApiHelper.getApiService()
                .addFamily("applyEnterFamily", familyId)
                .compose(ResponseTransformer.handleNoToast())
                .compose(TheadHelper.applySchedulers())
                .subscribe({ onApplySuccess(it) }) { onApplyError(it) }
    }

    /**
     * On success the notice opens before the dialog dismisses. On failure the dialog stays open.
     */
    private fun onApplySuccess(bean: AddFamilyBean) {
        showNotice(true)
        dismiss()
    }

    /**
     * Only an ApiException produces feedback. Code 11030 opens the one-family notice, and every
     * other code toasts the server's displayMessage.
     */
    private fun onApplyError(e: Throwable) {
        if (e is ApiException) {
            // 11030: the user already belongs to a family
            if (e.code == 11030) {
                showNotice(false)
            } else {
                ToastUtil.show(e.displayMessage)
            }
        }
    }

    /**
     * Each id is logged only when it is non-empty, and the page is always recorded as
     * family_information. The join request is sent after the event is logged.
     */
    private fun onJoinClick(view: View) {
        val logData = HashMap<String, Any>()
        if (StringUtils2.isNotEmpty(familyId)) {
            logData["family_id"] = familyId!!
        }
        if (StringUtils2.isNotEmpty(familyOwnerId)) {
            logData["family_owner_id"] = familyOwnerId!!
        }
        logData["page"] = "family_information"
        LogEventUtils.logEventWithExtra("family_task_visitor_join_click", logData)
        applyEnterFamily()
    }

    private fun onCloseClick(view: View) = dismiss()

    /**
     * No claim request is made here. The event only asks listeners to refresh before the dialog
     * closes.
     */
    private fun onClaimClick(view: View) {
        EventBus.getDefault().post(RefreshDataEvent())
        dismiss()
    }

    private fun onDismissClick(view: View) = dismiss()

    private fun onRewardButtonClick(view: View) {
        // a member closing an unclaimed reward refreshes the family data
        if (!isGuest && boxInfo?.rewardStatus == 1) EventBus.getDefault().post(RefreshDataEvent())
        dismiss()
    }

    /**
     * true opens the "application submitted, awaiting review" dialog, and false opens the "only
     * one family per person" dialog. Both use a single "got it" button and pass null as the last
     * argument.
     */
    private fun showNotice(isApplySuccess: Boolean) {
        if (isApplySuccess) {
            AlertUtil.showCommonDialog(activity, "申请成功", "申请成功，请等待审核", "我知道了", "", null)
        } else {
            AlertUtil.showCommonDialog(activity, "申请失败", "每人只可加入一个家族\n请退出当前家族后重试", "我知道了", "", null)
        }
    }
}
