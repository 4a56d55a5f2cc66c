/*
 * Shows a screen where the user picks self-description tags in three categories, each capped by a
 * count the server sends, and then moves on to WantPersonActivity. onCreate wires the buttons,
 * asks the view model for data and observes two LiveData streams: an integer network state that
 * drives a StateLayoutManager, and a SelfTagBean that bindSelfTags renders into three
 * FlexboxLayouts. The selections are not kept here but in collections on WantPersonActivity
 * (firstTags, secondTags, mergedTags), so the click handlers, the next-button check and the exit
 * check all read and change that shared state. bindSelfTags calls WantPersonActivity.clearTags()
 * before re-adding preselected items, and finish calls it again on the way out.
 */
package com.pelrotia.matchmaker.hongniang.activity.selfhoob

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivitySelfSettingBinding
import com.pelrotia.matchmaker.hongniang.activity.hopeperson.WantPersonActivity
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager

class SelfSettingActivity : BaseMVVMActivity<ActivitySelfSettingBinding,SelfSettingViewModel>() {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, SelfSettingActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private fun onBackClicked(activity: SelfSettingActivity) {
        activity.onBackPressed()
    }

    /**
     * The reply from WantPersonActivity arrives in onActivityResult, which acts only on request
     * code 17.
     */
    private fun onNextClicked(activity: SelfSettingActivity, view: View) {
        WantPersonActivity.startForResult(activity)
    }

    /**
     * Shared by the retry callback and the RESULT_OK path; the new bean comes back through
     * liveData and rebinds every section.
     */
    private fun reloadData(activity: SelfSettingActivity) {
        activity.viewModel.getData()
    }

    /**
     * State 0 shows loading, 1 shows content and 2 shows retry; null or any other value leaves the
     * layout as it is.
     */
    private fun onStateChanged(stateManager: StateLayoutManager, state: Int?) {
        when(state) {
            0 -> {
                stateManager.showLoading()
            }
            1 -> stateManager.showContent()
            2 -> stateManager.showRetry()
        }
    }

    private fun bindSelfTags(activity: SelfSettingActivity, bean: SelfTagBean) {
        // Resets the shared selections before preselected items are added again, then refreshes
        // the button so it matches the reset state before any section is drawn.
        WantPersonActivity.clearTags()
        activity.updateNextButton()
        // Key "1" is the first category; if the map lacks it, this whole section is skipped and
        // its old views stay on screen.
        val hoobs = bean.selfLabels["1"]
        // Passes the expected-partner labels to WantPersonActivity through its static field for
        // the next screen.
        WantPersonActivity.lableParent = bean.expectLabels
        if (hoobs != null) {
            // The total shows as "/N" beside the selected count, e.g. num 5 with two preselected
            // items reads "2" and "/5".
            activity.findViewById<TextView>(R.id.tv_self_hoob_sum).text = "/" + hoobs.num
            activity.findViewById<TextView>(R.id.tv_self_max_tip).text = "(最多可选${hoobs.num}个标签)"
            // Clears old chips so a reload after retry or a returned result does not append a
            // second copy.
            activity.findViewById<FlexboxLayout>(R.id.flexbox_hoob_profile).removeAllViews()
            for (item in hoobs.list) {
                val view = View.inflate(activity, R.layout.item_person_self_hoob, null)
                val textView: TextView = view.findViewById(R.id.tv_profile_name)
                val ivClose = view.findViewById<View>(com.pelrotia.xinpei.R.id.iv_close)
                textView.text = item.tag_content
                // A preselected item counts toward the cap and is drawn in its selected style
                // right away.
                if (item.selected == 1) {//已有
                    WantPersonActivity.firstTags.add(item)
                    activity.findViewById<TextView>(R.id.tv_self_hoob_num).text = WantPersonActivity.firstTags.size.toString()
                    textView.setBackgroundResource(R.drawable.bg_radio_ecf5fc_25)
                    ivClose.visibility = View.VISIBLE
                    activity.updateNextButton()
                }
                activity.findViewById<FlexboxLayout>(R.id.flexbox_hoob_profile).addView(view)
                // Each listener captures its own item, text view and close icon, so a click
                // toggles only that chip.
                textView.setOnClickListener {
                    onHoobTagClicked(item, hoobs, activity, textView, ivClose, it)
                }
            }
            // Written after the loop because the loop updates the count only for selected items;
            // with none selected this is what shows "0".
            val hoob_num: TextView = activity.findViewById(R.id.tv_self_hoob_num)
            hoob_num.text = WantPersonActivity.firstTags.size.toString()
        }
        // Key "2" holds the second category; the same build steps run against secondTags.
        val interests = bean.selfLabels["2"]
        if (interests != null) {
            activity.findViewById<FlexboxLayout>(R.id.flexbox_interest_profile).removeAllViews()
            activity.findViewById<TextView>(R.id.tv_self_interest_sum).text = "/" + interests.num
            activity.findViewById<TextView>(R.id.tv_interest_max_tip).text = "(最多可选${interests.num}个标签)"
            for (item in interests.list) {
                val view = View.inflate(activity, R.layout.item_person_self_hoob, null)
                val textView: TextView = view.findViewById(R.id.tv_profile_name)
                val ivClose = view.findViewById<View>(com.pelrotia.xinpei.R.id.iv_close)
                textView.text = item.tag_content
                if (item.selected == 1) {//已有
                    WantPersonActivity.secondTags.add(item)//兴趣爱好
                    activity.findViewById<TextView>(R.id.tv_self_interest_num).text = WantPersonActivity.secondTags.size.toString()
                    textView.setBackgroundResource(R.drawable.bg_radio_e7f8f1_25)
                    ivClose.visibility = View.VISIBLE
                    activity.updateNextButton()
                }
                textView.setOnClickListener {
                    onInterestTagClicked(item, interests, activity, textView, ivClose, it)
                }
                activity.findViewById<FlexboxLayout>(R.id.flexbox_interest_profile).addView(view)
            }
            // Written after the loop for the same reason as the first section's count.
            activity.findViewById<TextView>(R.id.tv_self_interest_num).text = WantPersonActivity.secondTags.size.toString()
        }
        // Key "3" holds the third category, whose selections go into mergedTags.
        val lovings = bean.selfLabels["3"]
        if (lovings != null) {
            activity.findViewById<FlexboxLayout>(R.id.flexbox_loving_profile).removeAllViews()
            activity.findViewById<TextView>(R.id.tv_self_loving_sum).text = "/" + lovings.num
            activity.findViewById<TextView>(R.id.tv_loving_max_tip).text = "(最多可选${lovings.num}个标签)"
            for (item in lovings.list) {
                var view = View.inflate(activity, R.layout.item_person_self_hoob, null)
                var textView: TextView = view.findViewById(R.id.tv_profile_name)
                var ivClose = view.findViewById<View>(com.pelrotia.xinpei.R.id.iv_close)
                textView.text = item.tag_content
                if (item.selected == 1) {//已有
                    WantPersonActivity.mergedTags.add(item)
                    textView.setBackgroundResource(R.drawable.bg_radio_fff1fa_25)
                    ivClose.visibility = View.VISIBLE
                    activity.updateNextButton()
                }
                textView.setOnClickListener {
                    onLovingTagClicked(item, lovings, textView, ivClose, activity, it)
                }
                activity.findViewById<FlexboxLayout>(R.id.flexbox_loving_profile).addView(view)
            }
            // In this section the count is written only here, after every chip is built.
            activity.findViewById<TextView>(R.id.tv_self_loving_num).text = WantPersonActivity.mergedTags.size.toString()
        }
    }

    /**
     * Toggles one chip: whether firstTags contains the item, by LableItem equality, decides add or
     * remove. Adding works only while size is below num, e.g. num 3 with 3 chosen shows the limit
     * toast; removal is always allowed.
     */
    private fun onHoobTagClicked(item: SelfTagBean.LableItem, selfHoob: SelfTagBean.LableParent, activity: SelfSettingActivity, textView: TextView, ivClose: View, view: View) {
        if (!WantPersonActivity.firstTags.contains(item)) {
            if (WantPersonActivity.firstTags.size < selfHoob.num) {
                WantPersonActivity.firstTags.add(item)
                activity.findViewById<TextView>(R.id.tv_self_hoob_num).text = WantPersonActivity.firstTags.size.toString()
                textView.setBackgroundResource(R.drawable.bg_radio_ecf5fc_25)
                ivClose.visibility = View.VISIBLE
                activity.updateNextButton()
            } else {
                ToastUtil.show("此类标签数量已达到上限")
            }
        } else {//去掉
            // Restores the default chip background; INVISIBLE keeps the close icon's space so the
            // chip does not resize.
            textView.setBackgroundResource(R.drawable.bg_radio_self_hoob)
            ivClose.visibility = View.INVISIBLE
            WantPersonActivity.firstTags.remove(item)
            val hoobNum: TextView = activity.findViewById(R.id.tv_self_hoob_num)
            hoobNum.text = WantPersonActivity.firstTags.size.toString()
            activity.updateNextButton()
        }
    }

    /**
     * Same toggle as the first category, but against secondTags, the interest counter and its
     * green selected background.
     */
    internal fun onInterestTagClicked(item: SelfTagBean.LableItem, selfHoob: SelfTagBean.LableParent, activity: SelfSettingActivity, textView: TextView, ivClose: View, view: View) {
        if (!WantPersonActivity.secondTags.contains(item)) {
            if (WantPersonActivity.secondTags.size < selfHoob.num) {
                WantPersonActivity.secondTags.add(item)
                activity.findViewById<TextView>(R.id.tv_self_interest_num).text = WantPersonActivity.secondTags.size.toString()
                textView.setBackgroundResource(R.drawable.bg_radio_e7f8f1_25)
                ivClose.visibility = View.VISIBLE
                activity.updateNextButton()
            } else {
                ToastUtil.show("此类标签数量已达到上限")
            }
        } else {//去掉
            textView.setBackgroundResource(R.drawable.bg_radio_self_hoob)
            ivClose.visibility = View.INVISIBLE
            WantPersonActivity.secondTags.remove(item)
            val hoobNum: TextView = activity.findViewById(R.id.tv_self_interest_num)
            hoobNum.text = WantPersonActivity.secondTags.size.toString()
            activity.updateNextButton()
        }
    }

    /**
     * Same toggle for mergedTags; note the parameter order differs from the other two handlers,
     * with textView and ivClose before activity.
     */
    internal fun onLovingTagClicked(item: SelfTagBean.LableItem, selfHoob: SelfTagBean.LableParent,
                                   textView: TextView, ivClose: View, activity: SelfSettingActivity, view: View) {
        if (!WantPersonActivity.mergedTags.contains(item)) {
            //当前已经选择了几个 如果小于上限 就可以继续
            if (WantPersonActivity.mergedTags.size < selfHoob.num) {
                textView.setBackgroundResource(R.drawable.bg_radio_fff1fa_25)
                ivClose.visibility = View.VISIBLE
                WantPersonActivity.mergedTags.add(item)
                activity.findViewById<TextView>(R.id.tv_self_loving_num).text = WantPersonActivity.mergedTags.size.toString()
                activity.updateNextButton()
            } else if (WantPersonActivity.mergedTags.contains(item)) {
            } else {
                ToastUtil.show("此类标签数量已达到上限")
            }
        } else {
            textView.setBackgroundResource(R.drawable.bg_radio_self_hoob)
            ivClose.visibility = View.INVISIBLE
            WantPersonActivity.mergedTags.remove(item)
            // Here the button is refreshed before the counter, unlike the other handlers; the end
            // state is the same.
            activity.updateNextButton()
            val lovingNum: TextView = activity.findViewById(R.id.tv_self_loving_num)
            lovingNum.text = WantPersonActivity.mergedTags.size.toString()
        }
    }

    /**
     * The next button is enabled if any of the three selections is non-empty and disabled only
     * when all three are empty, e.g. 0, 0 and 1 selected enables it.
     */
    private fun updateNextButton() {
        if (WantPersonActivity.firstTags.size != 0) {
            findViewById<BoldTextView>(R.id.tv_btn_next).isEnabled = true
        } else {

            if (WantPersonActivity.secondTags.size != 0) {
                findViewById<BoldTextView>(R.id.tv_btn_next).isEnabled = true
            } else {
                if (WantPersonActivity.mergedTags.size == 0) {
                    findViewById<BoldTextView>(R.id.tv_btn_next).isEnabled = false
                } else {
                    findViewById<BoldTextView>(R.id.tv_btn_next).isEnabled = true
                }
            }
        }
    }


    /**
     * Clears the shared tags on every exit path, including result code 100 and the dialog's exit
     * button, so the next visit starts fresh.
     */
    override fun finish() {
        super.finish()
        WantPersonActivity.clearTags()
    }

    override fun getCustomStatusBarColor(): Int {
        return resources.getColor(R.color.white)
    }

    override fun initLayoutId(): Int {
        // Sets the status bar to white as a side effect of supplying the layout id.
        DisplayUtil.setStatusBarColor(this, Color.WHITE)
        return R.layout.activity_self_setting
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK for request 17 the button is refreshed and the data is fetched again, which
        // rebuilds all chips through the liveData observer.
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                updateNextButton()
                reloadData(this)
            }
        }
        // Result code 100 from the same request closes this screen as well; finish then clears the
        // tags.
        if (requestCode == 17 && resultCode == 100) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Leaves straight away only when all four collections are empty, including selectedTags,
        // which this class never fills itself; otherwise it asks for confirmation.
        if (WantPersonActivity.firstTags.size == 0 && WantPersonActivity.secondTags.size == 0 && WantPersonActivity.mergedTags.size == 0 && WantPersonActivity.selectedTags.size == 0) {
            super.onBackPressed()
        } else {
            // The positive "reselect" button does nothing, so the user stays; the negative "give
            // up and exit" button finishes the screen.
            AlertUtil.showInfoDialog(this, "退出页面后，已选择的标签不会被保存,确定要退出吗？", "重新选择", "放弃并退出", object : AlertUtil.DialogListener {
                override fun negativeClick() {
                    this@SelfSettingActivity.finish()
                    WantPersonActivity.clearTags()
                }

                override fun positiveClick() {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        findViewById<ToolBarView>(R.id.toolbar_self_hood).setOnBackClickListener { onBackClicked(activity) }
        findViewById<BoldTextView>(R.id.tv_btn_next).setOnClickListener { view: View -> onNextClicked(activity, view) }
        // Requested before the observers are attached; LiveData hands its latest value to an
        // observer when it becomes active, so an early result still reaches bindSelfTags.
        viewModel.getData()
        // The lambda given to the manager calls reloadData, so its retry action fetches the data
        // again.
        val stateLayoutManager = StateLayoutManager(findViewById<ScrollView>(R.id.ll_content)) {
            reloadData(activity)
        }
        viewModel.netLiveData.observe(this) {
            onStateChanged(stateLayoutManager, it)
        }
        // Every emitted bean triggers a full rebuild of all three sections and resets the shared
        // selections.
        viewModel.liveData.observe(this) {
            bindSelfTags(activity, it)
        }
    }
}
