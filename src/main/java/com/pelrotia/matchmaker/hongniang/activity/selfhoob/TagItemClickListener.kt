/*
 * Forwards a click on an interest tag to onInterestTagClicked, reading the parent from the shared
 * ref only when clicked.
 */
package com.pelrotia.matchmaker.hongniang.activity.selfhoob

import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean
import kotlin.jvm.internal.Ref

class TagItemClickListener(val item: SelfTagBean.LableItem, val ref: Ref.ObjectRef<*>, val activity: SelfSettingActivity, val textView: TextView, val view: View) : View.OnClickListener {
    override fun onClick(v: View?) {
                      // ref.element must hold a LableParent or the cast throws. A null v falls
                      // back to the stored view.
                      activity.onInterestTagClicked(item, ref.element as SelfTagBean.LableParent, activity, textView, view, v ?: view)
    }

}
