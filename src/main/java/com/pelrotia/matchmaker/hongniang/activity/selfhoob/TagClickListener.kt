/*
 * Forwards a click on a loving tag to onLovingTagClicked, reading the parent from the shared ref
 * at click time.
 */
package com.pelrotia.matchmaker.hongniang.activity.selfhoob

import android.view.View
import android.widget.TextView
import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean
import kotlin.jvm.internal.Ref

class TagClickListener(val item: SelfTagBean.LableItem, val ref: Ref.ObjectRef<*>, val textView: TextView, val view: View, val activity: SelfSettingActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A null v is replaced by the stored view. The cast throws if element is not a
        // LableParent.
        activity.onLovingTagClicked(item, ref.element as SelfTagBean.LableParent, textView, view, activity, v ?: view)
    }
}
