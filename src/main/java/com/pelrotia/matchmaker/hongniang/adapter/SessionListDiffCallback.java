/*
 * DiffUtil callback that compares two session lists. Two rows are the same session when both
 * session ids are non-empty and equal. Their contents match when online time, name and avatar are
 * all equal. A null list counts as size zero.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.pelrotia.matchmaker.hongniang.im.beans.Session;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SessionListDiffCallback extends DiffUtil.Callback {

    private List<Session> oldList = new ArrayList<>();
    private List<Session> newList = new ArrayList<>();

    public SessionListDiffCallback(List<Session> oldList, List<Session> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // A null row or an empty session id makes the rows count as different items, so DiffUtil
        // shows a removal and an insertion rather than a move or an update.
        Session oItem = oldList.get(oldItemPosition);
        Session nItem = newList.get(newItemPosition);

        if (oItem == null || nItem == null) {
            return false;
        }
        //唯一的成员id为空或者新的成员为空，则废掉
        if (StringUtils2.isEmpty(oItem.sessionid) || StringUtils2.isEmpty(nItem.sessionid)) {
            return false;
        }

        return oItem.sessionid.equals(nItem.sessionid);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Session oItem = oldList.get(oldItemPosition);
        Session nItem = newList.get(newItemPosition);
        if (oItem == null || nItem == null) {
            return false;
        }

        // Only these three fields are compared; a change in any other Session field is not
        // reported as a content change.
        if (!StringUtils2.isEqual(oItem.onlineTime, nItem.onlineTime)) {
            return false;
        }
        if (!StringUtils2.isEqual(oItem.name, nItem.name)) {
            return false;
        }
        if (!StringUtils2.isEqual(oItem.avatar, nItem.avatar)) {
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        // Every changed row is dispatched with the same payload "-1", which does not say which
        // compared field changed.
        return "-1";
    }
}
