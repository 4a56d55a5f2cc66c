/*
 * Callbacks for list and page events: page, type, position, tab and text changes, item and child
 * clicks and long clicks, refresh and load-more.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onPageChanged(int page);

    /**
     * Empty default body, so implementers may leave this one out.
     */
    default void onItemClick2(View view, int pos){

    }

    //长按的回调
    void onItemLongClick(View view, int pos);

    //类型改变的回调
    void onTypeChanged(int type);

    void onItemChildClick(View view, int pos);

    void onItemChildLongClick(View view, int pos);

    //刷新的回调
    void onRefresh();

    //加载的回调
    void onLoadMore();

    //位置改变的回调
    void onPositionChanged(int pos);

    void onItemSelected(View view, int pos);
    void onTabSelected(int pos);
    void onTextSelected(String text);
}
