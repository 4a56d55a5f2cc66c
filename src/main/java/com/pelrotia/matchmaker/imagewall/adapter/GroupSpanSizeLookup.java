/*
 * Gives each header position the full grid row and every other position a single span, asking the
 * adapter per position.
 */
package com.pelrotia.matchmaker.imagewall.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 提供 SpanCount 自动填充 Header 的实现.
 */

 class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final BaseGroupAdapter adapter;

    final GridLayoutManager manager;

     GroupSpanSizeLookup(final BaseGroupAdapter adapter, final GridLayoutManager manager) {
        super();
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(final int position) {
        // Because isHeader reads the current data, span sizes follow inserts straight away.
        return adapter.isHeader(position) ? manager.getSpanCount() : 1;
    }
}
