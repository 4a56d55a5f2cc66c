/*
 * A RecyclerView for chat lists that scrolls to the newest message. Given -1, it jumps to the
 * adapter's last item at once and also schedules a second scroll 200 ms later. That second scroll
 * catches items laid out after the jump. The later scroll needs a LinearLayoutManager, because the
 * runnable casts to it.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;

import java.util.List;
import java.util.Objects;

/**
 *   一个用于聊天的recycleView 添加了滚动到底部的功能
 */
public class ChatRecycleView<T> extends RecyclerView {

    private List<T> items;
    private Runnable scrollToBottomTask = null;

    public ChatRecycleView(@NonNull Context context) {
        super(context);

    }

    public ChatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Only -1 is checked. Any other position scrolls to the last index of the given list instead
     * of the adapter.
     */
    public void setItemsAndScroll(int position,List<T> items){
        this.items = items;
        if (position == -1){
            if(scrollToBottomTask!=null) {
                // The single runnable is reused, and a pending run is removed before reposting. A
                // burst of calls therefore leaves only one delayed scroll, 200 ms after the last
                // call.
                removeCallbacks(scrollToBottomTask);
            } else {
                scrollToBottomTask = new ScrollToBottomPosition();
            }
            postDelayed(scrollToBottomTask, 200);
            // Throws a NullPointerException when no adapter is set.
            scrollToPosition(Objects.requireNonNull(getAdapter()).getItemCount()-1);
        }else {
            scrollToPosition(items.size()-1);
        }

    }

    /**
     * 滚动会话消息列表
     * @param position 为 -1 时延迟滚动到列表底部
     * @param items 会话消息
     */
    public void setMessagesAndScroll(int position,List<MomMessage> items){
        if (position == -1){
            if(scrollToBottomTask!=null) {
                removeCallbacks(scrollToBottomTask);
            } else {
                scrollToBottomTask = new ScrollToBottomPosition();
            }
            postDelayed(scrollToBottomTask, 200);
            scrollToPosition(Objects.requireNonNull(getAdapter()).getItemCount()-1);
        }else {
            scrollToPosition(items.size()-1);
        }

    }
    /**
     * 滚动去最后一条消息, 不管是第几条滚动，都滚动到最后一条。即所有item.
     */
    private class ScrollToBottomPosition implements Runnable {

        @Override
        public void run() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Skips the scroll when the list cannot move further down, for example when it is
            // already at the bottom.
            if (!canScrollVertically(1)) {
                return;
            }
            // Offset 0 asks the layout manager to align the last item's start with the list's
            // start.
            layoutManager.scrollToPositionWithOffset(Objects.requireNonNull(getAdapter()).getItemCount() - 1, 0);
        }
    }
}
