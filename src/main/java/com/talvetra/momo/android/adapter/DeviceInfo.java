package com.talvetra.momo.android.adapter;

import android.content.Context;

import java.util.List;

/**
 * List adapter that also removes by position and clears with or without a refresh.
 */
public abstract class DeviceInfo<T> extends BaseListAdapter<T> {

    public DeviceInfo(Context context, List<T> objects) {
        super(context, objects);
    }

    public T remove(int position) {
        if (position < 0 || position >= objects.size()) {
            return null;
        }
        T removed = objects.remove(position);
        notifyDataSetChanged();
        return removed;
    }

    public void clear(boolean notify) {
        objects.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }
}
