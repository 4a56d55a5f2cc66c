/*
 * Shows a picker where the user selects up to lableParent.num preference tags, each drawn as a
 * toggleable chip in a flex layout. Selection state lives in companion-object sets, so it outlives
 * any single screen instance and is shared with callers that fill firstTags and secondTags before
 * launching. lableParent must be set before onCreate, or no chips are drawn. Pressing next merges
 * firstTags and secondTags into mergedTags and passes them to the view model together with the
 * selection. When finishStatus reports 1 or 2, the activity sets a result, clears every set and
 * finishes.
 */
package com.pelrotia.matchmaker.hongniang.activity.hopeperson

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.talvetra.framework.utils.DisplayUtil
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityWantPersonBinding
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.view.ProgressUtils

class WantPersonActivity : BaseMVVMActivity<ActivityWantPersonBinding, WantPersonViewModel>() {

    companion object {

        /**
         * Passed by startForResult, so the caller can match this request in its onActivityResult.
         */
        const val REQUEST_CODE = 17

        @JvmStatic
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, WantPersonActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Supplies num, which is both the selection cap and the shown maximum, and list, the chips
         * to draw; when null, onCreate draws no chips.
         */
        internal var lableParent: SelfTagBean.LableParent? = null

        /**
         * Filled only in onNextClicked as the union of firstTags and secondTags, and emptied only
         * by clearTags.
         */
        internal var mergedTags = HashSet<SelfTagBean.LableItem>()

        internal var firstTags = HashSet<SelfTagBean.LableItem>()

        internal var secondTags = HashSet<SelfTagBean.LableItem>()

        //保存选中的标签
        internal var selectedTags = HashSet<SelfTagBean.LableItem>()

        fun getFirstTags(): HashSet<SelfTagBean.LableItem> {
            return firstTags
        }

        fun getSecondTags(): HashSet<SelfTagBean.LableItem> {
            return secondTags
        }

        fun getMergedTags(): HashSet<SelfTagBean.LableItem> {
            return mergedTags
        }

        fun getLableParent(): SelfTagBean.LableParent? {
            return lableParent
        }

        fun getSelectedTags(): HashSet<SelfTagBean.LableItem> {
            return selectedTags
        }

        fun setFirstTags(firstTags1: HashSet<SelfTagBean.LableItem>) {
            firstTags = firstTags1
        }

        fun setSecondTags(secondTags1: HashSet<SelfTagBean.LableItem>) {
            secondTags = secondTags1
        }

        /**
         * Each setter replaces the reference, so any code still holding a set obtained earlier
         * through a getter keeps the old object.
         */
        fun setMergedTags(mergedTags: HashSet<SelfTagBean.LableItem>) {
            Companion.mergedTags = mergedTags
        }

        fun setLableParent(lableParent: SelfTagBean.LableParent?) {
            Companion.lableParent = lableParent
        }

        fun setSelectedTags(selectedTags: HashSet<SelfTagBean.LableItem>) {
            Companion.selectedTags = selectedTags
        }

        /**
         * Empties the sets in place rather than replacing them, so the same objects carry into the
         * next launch; called before finishing for both result codes.
         */
        @JvmStatic
        fun clearTags() {
            getMergedTags().clear()
            getFirstTags().clear()
            getSecondTags().clear()
            getSelectedTags().clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lableParent?.let {
            findViewById<TextView>(R.id.tv_self_want_sum).text = "/${it.num}"
            findViewById<TextView>(R.id.tv_self_want_max_tip).text = "(最多可选${it.num}个标签)"
            // Each chip's look comes from selectedTags, so tags flagged selected by the data and
            // tags still in the set from an earlier launch both start highlighted.
            it.list.forEach { labelItem ->
                val item = View.inflate(this@WantPersonActivity, R.layout.item_person_self_hoob, null)
                val content = item.findViewById<TextView>(R.id.tv_profile_name)
                val hoobSunTag = item.findViewById<View>(com.pelrotia.xinpei.R.id.iv_close)
                // Adding to the HashSet ignores an item already present, according to LableItem's
                // equality.
                if (labelItem.selected == 1) {
                    selectedTags.add(labelItem)
                    findViewById<TextView>(R.id.tv_self_hoob_num).text = selectedTags.size.toString()
                    content.setBackgroundResource(R.drawable.bg_radio_fff5d8_25)
                    hoobSunTag.visibility = View.VISIBLE
                    updateNextButton()
                }
                if (selectedTags.contains(labelItem)) {
                    content.setBackgroundResource(R.drawable.bg_radio_fff5d8_25)
                    hoobSunTag.visibility = View.VISIBLE
                    updateNextButton()
                } else {
                    content.setBackgroundResource(R.drawable.bg_radio_self_hoob)
                    hoobSunTag.visibility = View.INVISIBLE
                }
                content.text = labelItem.tag_content
                findViewById<FlexboxLayout>(R.id.flexbox_hoob_profile).apply { addView(item) }
                item.setOnClickListener {
                    onTagClicked(labelItem, this@WantPersonActivity, content, hoobSunTag, it)
                }
            }
            // Sets the counter after the loop so it shows the final count, e.g. "2" beside "/5"
            // when two of five-cap tags arrive preselected.
            findViewById<TextView>(R.id.tv_self_hoob_num).text = selectedTags.size.toString()
        }

        findViewById<ToolBarView>(R.id.toolbar_want_person).setOnBackClickListener {
            onBackClicked(this@WantPersonActivity)
        }

        // The loading and finish observers are bound to this activity's lifecycle, so they stop
        // delivering once it is destroyed.
        viewModel.loadingLiveData.observe(this) {
            onLoadingChanged(this@WantPersonActivity, it)
        }
        viewModel.finishStatus.observe(this) {
            onResultChanged(this@WantPersonActivity, it)
        }
        findViewById<BoldTextView>(R.id.tv_btn_next).setOnClickListener(View.OnClickListener {
            onNextClicked(this@WantPersonActivity, it)
        })


    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun getCustomStatusBarColor(): Int {
        return resources.getColor(R.color.white)
    }

    override fun initLayoutId(): Int {
        DisplayUtil.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_want_person
    }

    /**
     * Next is enabled only while at least one tag is selected.
     */
    private fun updateNextButton(){
        if (selectedTags.size == 0) {
            findViewById<BoldTextView>(R.id.tv_btn_next).isEnabled = false
        } else {
            findViewById<BoldTextView>(R.id.tv_btn_next).isEnabled = true
        }
    }

    /**
     * Toggles one chip. An unselected tag is added only while the count is below num: with num 3
     * and three tags chosen, tapping a fourth shows a toast and changes nothing. A selected tag is
     * always removed, and its chip returns to the plain background. lableParent is dereferenced
     * with !!, which holds here because chips and their listeners are only created when
     * lableParent is non-null.
     */
    private fun onTagClicked(labelItem: SelfTagBean.LableItem, activity: WantPersonActivity, content: TextView, hoobSunTag: View, it: View?) {
        if (!WantPersonActivity.getSelectedTags().contains(labelItem)) {
            if (WantPersonActivity.getSelectedTags().size < WantPersonActivity.getLableParent()!!.num) {
                WantPersonActivity.getSelectedTags().add(labelItem)
                activity.findViewById<TextView>(R.id.tv_self_hoob_num).text = WantPersonActivity.getSelectedTags().size.toString()
                content.setBackgroundResource(R.drawable.bg_radio_fff5d8_25)
                hoobSunTag.visibility = View.VISIBLE
                activity.updateNextButton()
            } else {
                ToastUtil.show("此类标签数量已达到上限")
            }
        } else {
            content.setBackgroundResource(R.drawable.bg_radio_self_hoob)
            hoobSunTag.visibility = View.INVISIBLE
            WantPersonActivity.getSelectedTags().remove(labelItem)
            activity.findViewById<TextView>(R.id.tv_self_hoob_num).text = WantPersonActivity.getSelectedTags().size.toString()
            activity.updateNextButton()
        }

    }

    private fun onBackClicked(
        activity: WantPersonActivity
    ) {
        activity.onBackPressed()
    }

    /**
     * true shows the progress dialog and false dismisses it.
     */
    private fun onLoadingChanged(activity: WantPersonActivity, it: Boolean?) {
        if (it!!) {
            ProgressUtils.show(activity.thisActivity())
        } else {
            ProgressUtils.dismiss()
        }
    }

    /**
     * Only statuses 1 and 2 end the screen; any other value, including null, leaves it open.
     */
    private fun onResultChanged(activity: WantPersonActivity, it: Int?) {
        if (it == 1 || it == 2) {
            it?.apply {
                if (this == 1) {
                    val intent = Intent()
                    // Status 1 reports RESULT_OK to the caller.
                    activity.setResult(Activity.RESULT_OK, intent)
                    WantPersonActivity.clearTags()
                    activity.finish()
                }
                if (this == 2) {
                    val intent = Intent()
                    // Status 2 reports the custom code 100, which lets the caller tell this
                    // outcome apart from RESULT_OK.
                    activity.setResult(100, intent)
                    WantPersonActivity.clearTags()
                    activity.finish()
                }
            }
        }
    }

    /**
     * Each press adds to mergedTags without clearing it first, so repeated presses before the
     * screen finishes keep accumulating into the same set.
     */
    private fun onNextClicked(activity: WantPersonActivity, it: View?) {
        WantPersonActivity.getMergedTags().addAll(WantPersonActivity.getFirstTags())
        WantPersonActivity.getMergedTags().addAll(WantPersonActivity.getSecondTags())
        activity.viewModel.saveUserLabels(WantPersonActivity.getMergedTags(), WantPersonActivity.getSelectedTags())
    }
}
