/*
 * Binds task entries to rows of a BaseQuickAdapter list. Its only per-row work is tagging each row
 * view with the task id, so other code can read the id back from the view.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.hongniang.bean.TaskCenterBean;

import java.util.List;

/**
 * 任务中心的任务列表，每条任务一行
 */
public class TaskCenterAdapter extends BaseQuickAdapter<TaskCenterBean, BaseViewHolder> {

    /**
     * The layout id and list go to the base adapter, and the context is kept in the base class's
     * mContext field.
     */
    public TaskCenterAdapter(Context context, int layoutResId, List<TaskCenterBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean item) {
        helper.itemView.setTag(item.getId());
    }
}
