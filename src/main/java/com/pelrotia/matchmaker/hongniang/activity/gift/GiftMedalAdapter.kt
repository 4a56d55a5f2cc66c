/*
 * Binds one medal entry to a list row: the medal image (lit or unlit), its expiry text, a
 * collection time range, and up to four required gifts shown in fixed slots. Each gift slot shows
 * its picture, name, how many the user has collected and how many are required. A slot stays
 * greyed until the collected count reaches the requirement. One grayscale filter is built in init
 * and shared by every row this adapter binds. Rows are recycled, so each branch sets or hides
 * every view it touches, and nothing from a previously bound item stays visible.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils

/**
 * Row layout is item_medal_gift; activity is passed to ImageLoaderUtil for every image load and
 * may be null.
 */
class GiftMedalAdapter(var activity: FragmentActivity?) : BaseQuickAdapter<MedalGiftBean, BaseViewHolder>(R.layout.item_medal_gift) {

    /**
     * One filter instance is reused on every gift icon, never rebuilt per row; it is only assigned
     * in init.
     */
    private var greyFilter: ColorMatrixColorFilter? = null

    init {
        // Desaturating filter for gifts not yet fully collected
        val matrix = ColorMatrix()
        // Saturation 0 turns each pixel into its grey equivalent while keeping its brightness, so
        // a greyed icon stays recognisable.
        matrix.setSaturation(0f)
        greyFilter = ColorMatrixColorFilter(matrix)
    }

    /**
     * Each bind is passed on to bindMedal, which also handles a null item by blanking the row.
     */
    override fun convert(helper: BaseViewHolder, item: MedalGiftBean?) {
        bindMedal(helper,item)
    }

    /**
     * The four gift slots are filled by the same steps with only the view ids changing, so an edit
     * to one slot must be repeated in the other three.
     */
    protected fun bindMedal(helper: BaseViewHolder, item: MedalGiftBean?) {
        if (item != null) {
            // lightOrNot picks the lit artwork; if the chosen URL is empty the title image is
            // hidden instead of keeping a recycled picture.
            var url = if (item.lightOrNot) item.medalLinkLight else item.medalLink
            if (StringUtils.isNotEmpty(url)) {
                helper.setVisible(R.id.iv_gift_title, true)
                ImageLoaderUtil.displayUrl(activity, url, helper.getView(R.id.iv_gift_title))
            } else {
                helper.setVisible(R.id.iv_gift_title, false)
            }
            // The expiry text is cleared explicitly when missing, so a recycled row cannot show
            // the previous medal's expiry.
            if (StringUtils.isNotEmpty(item.medalExpireTime)) {
                helper.setText(R.id.tv_medal_validity, item.medalExpireTime)
            } else {
                helper.setText(R.id.tv_medal_validity, "")
            }
            // The range is shown only when both ends are present. With startTime "A" and an empty
            // endTime, the label shows just the prefix, the same as when startTime is missing.
            if (!StringUtils.isNotEmpty(item.startTime)) {
                helper.setText(R.id.tv_medal_time, "收集时间：")
            } else if (StringUtils.isNotEmpty(item.endTime)) {
                helper.setText(R.id.tv_medal_time, "收集时间：" + item.startTime + "~" + item.endTime)
            } else {
                helper.setText(R.id.tv_medal_time, "收集时间：")
            }

            // An empty or missing gift list falls to the else branch, which hides all four slots;
            // only the first four entries of a longer list are drawn.
            if (ListUtil.isNotEmpty(item.collectGiftInfoList)) {
                var mitem = item.collectGiftInfoList!![0]
                // Slot one is made visible again because an earlier bind of this recycled row may
                // have hidden it.
                helper.getView<View>(R.id.cl_gift_one).visibility = View.VISIBLE
                if (StringUtils.isNotEmpty(mitem.giftPic)) {
                    helper.getView<View>(R.id.iv_gift_icon_one).visibility = View.VISIBLE
                    ImageLoaderUtil.displayUrl(activity, mitem.giftPic, helper.getView(R.id.iv_gift_icon_one))
                } else {
                    helper.getView<View>(R.id.iv_gift_icon_one).visibility = View.INVISIBLE
                }
                if (StringUtils.isNotEmpty(mitem.giftName)) {
                    helper.setText(R.id.tv_gift_name_one, mitem.giftName)
                } else {
                    helper.setText(R.id.tv_gift_name_one, "")
                }
                // The collected count is a string parsed per comparison. For example, "3" with a
                // rule of 5 shows the count text but stays grey with the text at alpha 0.3. "5"
                // with a rule of 5 clears the filter and restores alpha 1.
                if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) > 0) {
                    helper.setText(R.id.tv_gift_num_one, "已获得" + mitem.haveCollectedGiftNum + "个")
                    if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) >= mitem.ruleCollectGiftNum) {
                        helper.getView<ImageView>(R.id.iv_gift_icon_one).colorFilter = null
                        helper.getView<View>(R.id.tv_gift_num_one).alpha = 1f
                    } else {
                        helper.getView<ImageView>(R.id.iv_gift_icon_one).colorFilter = greyFilter
                        helper.getView<View>(R.id.tv_gift_num_one).alpha = 0.3f
                    }
                } else {
                    // A count of zero or less shows no count text and keeps the icon greyed.
                    helper.getView<ImageView>(R.id.iv_gift_icon_one).colorFilter = greyFilter
                    helper.setText(R.id.tv_gift_num_one, "")
                }

                // The required count is always written, even when the icon is hidden for lacking a
                // picture.
                helper.setText(R.id.tv_gift_require_num_one, "x" + mitem.ruleCollectGiftNum)

                // Slot two onward is drawn only when the list is long enough. With one entry, this
                // else hides slots two to four in one step.
                if (item.collectGiftInfoList!!.size > 1) {
                    mitem = item.collectGiftInfoList!![1]
                    helper.getView<View>(R.id.cl_gift_two).visibility = View.VISIBLE
                    if (StringUtils.isNotEmpty(mitem.giftPic)) {
                        helper.getView<View>(R.id.iv_gift_icon_two).visibility = View.VISIBLE
                        ImageLoaderUtil.displayUrl(activity, mitem.giftPic, helper.getView(R.id.iv_gift_icon_two))
                    } else {
                        helper.getView<View>(R.id.iv_gift_icon_two).visibility = View.INVISIBLE
                    }
                    if (StringUtils.isNotEmpty(mitem.giftName)) {
                        helper.setText(R.id.tv_gift_name_two, mitem.giftName)
                    } else {
                        helper.setText(R.id.tv_gift_name_two, "")
                    }
                    if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) > 0) {
                        helper.setText(R.id.tv_gift_num_two, "已获得" + mitem.haveCollectedGiftNum + "个")
                        if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) >= mitem.ruleCollectGiftNum) {
                            helper.getView<ImageView>(R.id.iv_gift_icon_two).colorFilter = null
                            helper.getView<View>(R.id.tv_gift_num_two).alpha = 1f
                        } else {
                            helper.getView<ImageView>(R.id.iv_gift_icon_two).colorFilter = greyFilter
                            helper.getView<View>(R.id.tv_gift_num_two).alpha = 0.3f
                        }
                    } else {
                        helper.getView<ImageView>(R.id.iv_gift_icon_two).colorFilter = greyFilter
                        helper.setText(R.id.tv_gift_num_two, "")
                    }

                    helper.setText(R.id.tv_gift_require_num_two, "x" + mitem.ruleCollectGiftNum)
                } else {
                    // INVISIBLE rather than GONE keeps the slot's space in the layout, so the
                    // slots that are shown stay in their fixed positions.
                    helper.getView<View>(R.id.cl_gift_two).visibility = View.INVISIBLE
                    helper.getView<View>(R.id.cl_gift_three).visibility = View.INVISIBLE
                    helper.getView<View>(R.id.cl_gift_four).visibility = View.INVISIBLE
                }
                // With exactly two entries, this else hides slots three and four that a longer
                // previous item may have shown.
                if (item.collectGiftInfoList!!.size > 2) {
                    mitem = item.collectGiftInfoList!![2]
                    helper.getView<View>(R.id.cl_gift_three).visibility = View.VISIBLE
                    if (StringUtils.isNotEmpty(mitem.giftPic)) {
                        helper.getView<View>(R.id.iv_gift_icon_three).visibility = View.VISIBLE
                        ImageLoaderUtil.displayUrl(activity, mitem.giftPic, helper.getView(R.id.iv_gift_icon_three))
                    } else {
                        helper.getView<View>(R.id.iv_gift_icon_three).visibility = View.INVISIBLE
                    }
                    if (StringUtils.isNotEmpty(mitem.giftName)) {
                        helper.setText(R.id.tv_gift_name_three, mitem.giftName)
                    } else {
                        helper.setText(R.id.tv_gift_name_three, "")
                    }
                    if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) > 0) {
                        helper.setText(R.id.tv_gift_num_three, "已获得" + mitem.haveCollectedGiftNum + "个")
                        if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) >= mitem.ruleCollectGiftNum) {
                            helper.getView<ImageView>(R.id.iv_gift_icon_three).colorFilter = null
                            helper.getView<View>(R.id.tv_gift_num_three).alpha = 1f
                        } else {
                            helper.getView<ImageView>(R.id.iv_gift_icon_three).colorFilter = greyFilter
                            helper.getView<View>(R.id.tv_gift_num_three).alpha = 0.3f
                        }
                    } else {
                        helper.getView<ImageView>(R.id.iv_gift_icon_three).colorFilter = greyFilter
                        helper.setText(R.id.tv_gift_num_three, "")
                    }
                    helper.setText(R.id.tv_gift_require_num_three, "x" + mitem.ruleCollectGiftNum)
                } else {
                    helper.getView<View>(R.id.cl_gift_three).visibility = View.INVISIBLE
                    helper.getView<View>(R.id.cl_gift_four).visibility = View.INVISIBLE
                }
                // Only a list of four or more fills the last slot; any entries past the fourth are
                // ignored.
                if (item.collectGiftInfoList!!.size > 3) {
                    mitem = item.collectGiftInfoList!![3]
                    helper.getView<View>(R.id.cl_gift_four).visibility = View.VISIBLE
                    if (StringUtils.isNotEmpty(mitem.giftPic)) {
                        helper.getView<View>(R.id.iv_gift_icon_four).visibility = View.VISIBLE
                        ImageLoaderUtil.displayUrl(activity, mitem.giftPic, helper.getView(R.id.iv_gift_icon_four))
                    } else {
                        helper.getView<View>(R.id.iv_gift_icon_four).visibility = View.INVISIBLE
                    }
                    if (StringUtils.isNotEmpty(mitem.giftName)) {
                        helper.setText(R.id.tv_gift_name_four, mitem.giftName)
                    } else {
                        helper.setText(R.id.tv_gift_name_four, "")
                    }
                    if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) > 0) {
                        helper.setText(R.id.tv_gift_num_four, "已获得" + mitem.haveCollectedGiftNum + "个")
                        if (NumberUtil.parseInt(mitem.haveCollectedGiftNum) >= mitem.ruleCollectGiftNum) {
                            helper.getView<ImageView>(R.id.iv_gift_icon_four).colorFilter = null
                            helper.getView<View>(R.id.tv_gift_num_four).alpha = 1f
                        } else {
                            helper.getView<ImageView>(R.id.iv_gift_icon_four).colorFilter = greyFilter
                            helper.getView<View>(R.id.tv_gift_num_four).alpha = 0.3f
                        }
                    } else {
                        helper.getView<ImageView>(R.id.iv_gift_icon_four).colorFilter = greyFilter
                        helper.setText(R.id.tv_gift_num_four, "")
                    }
                    helper.setText(R.id.tv_gift_require_num_four, "x" + mitem.ruleCollectGiftNum)
                } else {
                    helper.getView<View>(R.id.cl_gift_four).visibility = View.INVISIBLE
                }
            } else {
                // Hides every slot when the gift list is empty, so that slots from a recycled
                // row's earlier item do not stay visible.
                helper.getView<View>(R.id.cl_gift_one).visibility = View.INVISIBLE
                helper.getView<View>(R.id.cl_gift_two).visibility = View.INVISIBLE
                helper.getView<View>(R.id.cl_gift_three).visibility = View.INVISIBLE
                helper.getView<View>(R.id.cl_gift_four).visibility = View.INVISIBLE
            }
        } else {
            // A null item resets every view this method writes, leaving the time label with only
            // its prefix, the same as a medal without a start time.
            helper.getView<View>(R.id.cl_gift_one).visibility = View.INVISIBLE
            helper.getView<View>(R.id.cl_gift_two).visibility = View.INVISIBLE
            helper.getView<View>(R.id.cl_gift_three).visibility = View.INVISIBLE
            helper.getView<View>(R.id.cl_gift_four).visibility = View.INVISIBLE
            helper.setVisible(R.id.iv_gift_title, false)
            helper.setText(R.id.tv_medal_validity, "")
            helper.setText(R.id.tv_medal_time, "收集时间：")
        }
    }
}
