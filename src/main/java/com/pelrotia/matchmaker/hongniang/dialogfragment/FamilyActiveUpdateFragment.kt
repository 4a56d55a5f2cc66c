/*
 * Shows a dialog with a family's current level and artwork and, when upgrading is allowed, sends a
 * level-up request. createInstance packs its arguments into a Bundle under fixed keys, and
 * initView reads the same keys back into fields, then styles the action button by canUpdate. A tap
 * on that button reports a stats event and then either calls familyLevelUp or dismisses. The
 * result shows a toast, and on success posts RefreshDataEvent and closes. levelUpDisposable holds
 * at most one pending request and is disposed on a new request and in onDestroyView.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.FamilyMemberBean
import com.pelrotia.matchmaker.bean.eventbean.RefreshDataEvent
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.FragmentFamilyActiveUpdateBinding
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION", "UNCHECKED_CAST", "TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING", "NAME_SHADOWING")
class FamilyActiveUpdateFragment : BaseDialogFragment() {
    /**
     * Filled from arguments in initView. The empty-string defaults only hold until then, and each
     * field becomes null if its key is absent.
     */
    private var familyId: String? = ""
    private var currentLevel: String? = ""
    private var levelLogo: String? = ""
    private var picEquity: String? = ""
    private var canUpdate = false
    private var identity: String? = ""
    private var familyOwner: String? = ""
    /**
     * Subscription for the running level-up request. It is null when no request has started or
     * after onDestroyView.
     */
    private var levelUpDisposable: Disposable? = null

    /**
     * Set in setContentView. initView dereferences it, so inflation must come first.
     */
    lateinit var binding: FragmentFamilyActiveUpdateBinding

    companion object {
        @JvmStatic
        fun createInstance(
            familyId: String?,
            identity: String?,
            currentLevel: String?,
            levelLogo: String?,
            picEquity: String?,
            familyOwner: String?,
            canUpdate: Boolean
        ): FamilyActiveUpdateFragment {
            // These keys must match the ones read in initView. picEquity is stored under
            // "level_equity", not a key matching its own name.
            val fragment = FamilyActiveUpdateFragment()
            val bundle = Bundle()
            bundle.putString("family_id", familyId)
            bundle.putString("identity", identity)
            bundle.putString("current_level", currentLevel)
            bundle.putString("level_logo", levelLogo)
            bundle.putString("level_equity", picEquity)
            bundle.putString("family_owner", familyOwner)
            bundle.putBoolean("can_update", canUpdate)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentFamilyActiveUpdateBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        familyId = arguments?.getString("family_id")
        currentLevel = arguments?.getString("current_level")
        levelLogo = arguments?.getString("level_logo")
        picEquity = arguments?.getString("level_equity")
        // The == true turns a missing arguments Bundle (null) into false, so the button falls back
        // to the disabled style.
        canUpdate = arguments?.getBoolean("can_update", false) == true
        identity = arguments?.getString("identity")
        familyOwner = arguments?.getString("family_owner")

        ImageLoaderUtil.displayUrlFromContext(context, levelLogo, binding.ivLevelLogo)
        ImageLoaderUtil.displayUrlFromContext(context, picEquity, binding.ivUpdateEquity)
        // With a null currentLevel, the string template renders the text "null" after the prefix.
        binding.tvCurrentLevel.text = "当前等级lv.$currentLevel"

        // This branch only chooses styling. onUpgradeClick checks the same flag again to decide
        // whether a tap sends a request.
        if (canUpdate) {
            binding.btnUpdate.text = "升级"
            binding.btnUpdate.setTextColor(0xFFFFFFFF.toInt())
            binding.rlClose.setBackgroundColor(Color.parseColor("#FF46CD"))
        } else {
            binding.btnUpdate.text = "活跃度不够"
            binding.btnUpdate.setTextColor(Color.parseColor("#C6C6C6"))
            binding.rlClose.setBackgroundResource(R.drawable.bg_call_feedback_flex_two)
        }

        // The upgrade handler is on rlClose, the view styled as the button background above. A tap
        // on rlRootLayout dismisses the dialog.
        binding.rlClose.setOnClickListener { onUpgradeClick(it) }
        binding.rlRootLayout.setOnClickListener { onCloseClick(it) }
    }

    @SuppressLint("CheckResult")
    private fun familyLevelUp() {
        // Disposing first means repeated taps keep only one request in flight, and the earlier
        // reply is not delivered.
        levelUpDisposable?.dispose()
        levelUpDisposable = ApiHelper.getApiService()
            .familyLevelUp(familyId, currentLevel)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers<FamilyMemberBean.FamilyUpdateInfo>())
            .subscribe({ updateInfo: FamilyMemberBean.FamilyUpdateInfo ->
                onLevelUpResult(
                        updateInfo
                )
            }) { throwable: Throwable -> onLevelUpError(throwable) }
    }

    /**
     * The toast shows for both outcomes. On failure the dialog stays open so the user can tap
     * again.
     */
    private fun onLevelUpResult(info: FamilyMemberBean.FamilyUpdateInfo) {
        ToastUtil.show(info.toastStr)
        if (info.success) {
            EventBus.getDefault().post(RefreshDataEvent())
            this.dismiss()
        }
    }

    private fun onLevelUpError(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    override fun initListener() {
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
    }

    /**
     * Disposed before the base call, so no result or error callback reaches this fragment after
     * its view is gone.
     */
    override fun onDestroyView() {
        levelUpDisposable?.dispose()
        levelUpDisposable = null
        super.onDestroyView()
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    private fun onUpgradeClick(v: View) {
        // Built fresh on every tap. family_id and family_owner_id are added only when
        // StringUtils.isNotEmpty accepts them.
        val map: MutableMap<String, Any> = HashMap()
        if (canUpdate) {
            map["button_name"] = "upgrade_success"
        } else {
            map["button_name"] = "under_active_level"
        }

        if (StringUtils.isNotEmpty(familyId)) {
            map["family_id"] = familyId!!
        }

        if (StringUtils.isNotEmpty(familyOwner)) {
            map["family_owner_id"] = familyOwner!!
        }

        // 家族类型
        if (StringUtils.equals(identity, "1")) {
            // For example, identity "2" yields vice_family_owner. Any value other than "0", "1" or
            // "2" leaves family_user_type out of the map.
            map["family_user_type"] = "family_owner"
        } else if (StringUtils.equals(identity, "2")) {
            map["family_user_type"] = "vice_family_owner"
        } else if (StringUtils.equals(identity, "0")) {
            map["family_user_type"] = "member"
        }

        // Reported before the action, so the click is recorded even when the request later fails.
        StatsReporter.reportEvent("family_upgrade_pop_click", map)

        // The network call is made only when canUpdate is true. Otherwise the tap just closes the
        // dialog.
        if (canUpdate) {
            familyLevelUp()
        } else {
            this.dismiss()
        }
    }

}
