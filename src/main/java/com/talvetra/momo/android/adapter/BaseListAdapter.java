/*
 * Items live in one list that getCount and getItem read directly. Each method here that changes
 * the list calls notifyDataSetChanged afterwards, so attached list views redraw. Subclasses only
 * supply the row views, and the inflater is made once from the context for them.
 */
package com.talvetra.momo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a list of items; subclasses make the row views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final List<T> objects;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> objects) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list itself is kept, not copied, so later changes to it show in the
        // adapter; null starts an empty list.
        this.objects = objects != null ? objects : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getObjects() {
        return objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public T getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    public int indexOf(T item) {
        return objects.indexOf(item);
    }

    public void add(T item) {
        objects.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            objects.addAll(items);
        }
        // Notifies even when items is null.
        notifyDataSetChanged();
    }

    public void remove(T item) {
        objects.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void replaceAll(Collection<?> items) {
        objects.clear();
        if (items != null) {
            objects.addAll((Collection<? extends T>) items);
        }
        notifyDataSetChanged();
    }
}
