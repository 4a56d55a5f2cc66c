/*
 * Implements each OnItemClickListener callback with an empty body, so an instance ignores every
 * click, selection, refresh, paging and load-more event. A subclass can override only the
 * callbacks it handles and inherit no-ops for the rest.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

public class ChatOnItemClickAdapter implements OnItemClickListener {
    @Override
    public void onItemChildLongClick(View v, int position) {

    }

    @Override
    public void onItemChildClick(View v, int position) {

    }


    @Override
    public void onItemLongClick(View v, int position) {

    }

    @Override
    public void onItemSelected(View v, int position) {

    }

    @Override
    public void onTypeChanged(int position) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onRefresh() {

    }

    public void onRefresh2() {

    }

    @Override
    public void onTextSelected(String text) {

    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onLoadMore() {

    }
}
