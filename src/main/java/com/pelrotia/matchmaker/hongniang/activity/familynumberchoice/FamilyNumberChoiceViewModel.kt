/*
 * On construction, loads the recent sessions at once and sorts them newest first. It then
 * publishes them through listLiveData, or shows an empty state if there are none. selectItem
 * publishes the chosen row through sessionLiveData. getAvatar picks a default avatar drawable from
 * a sex code.
 */
package com.pelrotia.matchmaker.hongniang.activity.familynumberchoice

import androidx.lifecycle.MutableLiveData
import com.pelrotia.matchmaker.bind.base.BaseViewModel
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.innergoto.constant.CollectionUtils
import com.pelrotia.matchmaker.util.HiGameKitInvoker
import com.pelrotia.matchmaker.util.ListUtil
import java.util.ArrayList
import java.util.Collections

class FamilyNumberChoiceViewModel() : BaseViewModel() {
    var listLiveData: MutableLiveData<List<Session>> = MutableLiveData<List<Session>>()

    var sessionLiveData: MutableLiveData<Session> = MutableLiveData<Session>()

    init {
        getData()
    }

    private fun getData() {
        val recentContacts = HiGameKitInvoker.getInstance().getSessionMap(999)

        if (recentContacts != null && !CollectionUtils.isMapEmpty(recentContacts)) {
            // The map's values are copied into a new ArrayList, so sorting does not change the
            // source map.
            val objects = ArrayList(recentContacts.values as Collection<Session>)

            if (ListUtil.isNotEmpty(objects)) {
                showContent()
                // The list is sorted before it is published, so observers only ever see it in
                // order.
                sortSessionByTime(objects)
                listLiveData.value = objects
            } else {
                showEmpty("暂无最近聊天好友")
            }
        } else {
            showEmpty("暂无最近聊天好友")
        }
    }

    private fun sortSessionByTime(list: List<Session>) {
        // This sorts in place, so the list must be mutable at runtime. Sessions with equal
        // timestamps keep their order, because Collections.sort is stable.
        Collections.sort(list, SessionTimeComparator())
    }

    fun getAvatar(sex: String?): Int {
        // Only "1" selects the nan drawable. A null sex or any other value falls back to the nv
        // drawable.
        return if (sex == null) R.drawable.avatar_default_all_nv
        else if (sex == "1") R.drawable.avatar_default_all_nan
        else R.drawable.avatar_default_all_nv

    }

    fun selectItem(item: Session?) {
        // A null item is allowed and clears the selection.
        sessionLiveData.value = item
    }

}
