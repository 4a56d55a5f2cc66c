/*
 * Shows this week's intimacy gain as a small label during a video call. initView binds the label,
 * and initData watches the view model's weekly value to update it, hiding the widget on -1. The
 * layout places the label just below the status bar.
 */
package com.pelrotia.matchmaker.widget.widgetimpl.widget

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.utils.DisplayUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.util.library.DisplayMetricsUtil
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParams
import com.pelrotia.matchmaker.widget.base.params.BaseWidgetParamsKt
import com.pelrotia.matchmaker.widget.base.params.RelativeParams

/**
 * @ClassName   IntimacyWidget
 * @Description 视频通话亲密度
 */
class IntimacyWidget(activity: FragmentActivity?): BaseVideoCallWidget(activity){

    /**
     * Set in initView; until then, the safe-call text writes in initData do nothing.
     */
    private var tvIntimacy: TextView? = null;


    override fun getLayoutParams(): BaseWidgetParams? {
        return RelativeParams.Builder().heightDp(22).widthDp(BaseWidgetParamsKt.WRAP_CONTENT)
                .marginLeft(12).marginTop(DisplayMetricsUtil.pxToDp(widgetContext, DisplayUtil.getStatusBarHeight(widgetContext)) + 98).build()
    }

    override fun getViewLayout(): Int {
        return R.layout.widget_intimacy_week_layout
    }

    override fun initData() {
        observe(mViewModel?.weekIntimacyVal){
            if (it != null){
                // A value of -1 hides the widget and skips the text update.
                if (it == -1) {
                    widgetLayout?.visibility = View.GONE
                    return@observe
                }
            }
            // The label is shown only when callType is 0; any other type leaves visibility as it
            // was.
            if ((mViewModel?.callType?.value != null) && mViewModel?.callType?.value == 0) {
                widgetLayout?.visibility = View.VISIBLE
                tvIntimacy?.text = "本周亲密度+${it}"
            }
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        tvIntimacy = findView(com.pelrotia.xinpei.R.id.tv_intimacy)
    }
}
