/*
 * Reuses the parent's guard list binding and adds an avatar click handler to each row. The handler
 * is built from this adapter and the row's bean, so it can read the stored context and room
 * details.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;

import java.util.ArrayList;

/**
 * 房间麦上用户的贡献榜，点头像打开资料卡
 */
public class GuardListAdapter extends GuardAdapter {
    final Context context;
    /**
     * Constructor arguments land in fields with different names: activity holds the room id,
     * selectUid the room owner id and RoomGuestList the isFriend flag.
     */
    final String activity;
    final String selectUid;
    final boolean RoomGuestList;

    public GuardListAdapter(Context context, ArrayList<GuardListResponse.Infos> list, String roomOwnerId, String roomId, boolean isFriend) {
        super(list, false);
        this.context = context;
        this.activity = roomId;
        this.selectUid = roomOwnerId;
        this.RoomGuestList = isFriend;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GuardListResponse.Infos bean) {
        super.bindItem(holder, bean);
        holder.getView(R.id.iv_avatar).setOnClickListener(new MicListProfileClickListener(this, bean));
    }
}
