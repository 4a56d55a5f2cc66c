/*
 * Binds one row of a room's online-user list, choosing which of three invite controls, an on-mic
 * label and several icons to show. Each bind first hides the invite controls. A host check, the
 * room type and the preview flag then pick texts and visibilities. A seat lookup in the hosting
 * activity overrides these for users already on a mic. Later steps read back the visibilities set
 * earlier: the name is shortened when a control shares the row, and the icon container shows only
 * when one of its icons does.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.bean.RoomResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collection;

public class OnlineFriendDialogAdapter extends BaseQuickAdapter<GuardListResponse.Infos, BaseViewHolder> {

    private Boolean isPreview;
    private String hostHiId;
    private String roomType;
    private Activity activity;

    /**
     * activity is tested against FriendRoomActivity and CommonRoomActivity on every bind to read
     * seat state. Any other activity type skips the on-mic check.
     */
    public OnlineFriendDialogAdapter(Activity activity, ArrayList<GuardListResponse.Infos> data, boolean isPreview, String hostHiId, String roomType) {
        super(R.layout.item_online_friend_list, data);
        this.isPreview = isPreview;
        this.hostHiId = hostHiId;
        this.roomType = roomType;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GuardListResponse.Infos infos) {
        int defaultIcon = R.drawable.avatar_default_all_nv;
        if ("1".equals(infos.sex)) {
            defaultIcon = R.drawable.avatar_default_all_nan;
        }
        ImageLoaderUtil.displayUrlFromContextWithPlaceholder(mContext, infos.avatar, (ImageView) baseViewHolder.getView(R.id.iv_avatar), defaultIcon);
        if (infos.userTag != null && StringUtils2.isNotEmpty(infos.userTag.area) && StringUtils2.isNotEmpty(infos.userTag.distance)) {
            String ageLine = String.format("%s岁·%scm·%s·%s", infos.age, infos.height, infos.userTag.area, infos.userTag.distance);
            baseViewHolder.setText(R.id.tv_user_age, ageLine);
        } else if (infos.userTag != null && StringUtils2.isNotEmpty(infos.userTag.area)) {
            baseViewHolder.setText(R.id.tv_user_age, String.format("%s岁·%scm·%s", infos.age, infos.height, infos.userTag.area));
        } else {
            baseViewHolder.setText(R.id.tv_user_age, String.format("%s岁·%scm", infos.age, infos.height));
        }
        if ("2".equals(infos.sex)) {
            baseViewHolder.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_women);
        } else {
            baseViewHolder.setImageResource(R.id.iv_item_sex_sign, R.drawable.guard_sex_men);
        }

        View appCompatImageView = baseViewHolder.getView(R.id.iv_mic_bg);
        // Clears all three invite controls first, so a reused row never keeps a previous item's
        // buttons; later steps only turn them on.
        baseViewHolder.setGone(R.id.tv_invite, false);
        baseViewHolder.setGone(R.id.tv_alread_invite, false);
        baseViewHolder.setGone(R.id.tv_normal_invite, false);
        //贵宾邀请
        if (StringUtils2.isEqual(roomType, "superAuctionV2")) {
            TextView v = baseViewHolder.getView(R.id.tv_invite);
            v.setPadding(DensityUtil.dpToPx(12f), 0, DensityUtil.dpToPx(12f), 0);
            v.setTextSize(12f);
            baseViewHolder.setText(R.id.tv_invite,"贵宾邀请");
            baseViewHolder.setText(R.id.tv_normal_invite,"约会麦邀请");
        }

        appCompatImageView.setVisibility(View.GONE);

        // By default, "host" means the signed-in user equals hostHiId. A non-null scene id from
        // VChatRoomHandlerInstance replaces that test with a comparison against the scene id.
        boolean isHost = HiGameKit.getInstance().getCurrentUserHiID().equals(hostHiId);
        if (VChatRoomHandlerInstance.Companion.getInstance().getSceneId() != null) {
            isHost = VChatRoomHandlerInstance.Companion.getInstance().getSceneId().equals(HiGameKit.getInstance().getCurrentUserHiID());
        }
        if (isHost) {
            if (infos.isInvite) {
                //已经邀请
                baseViewHolder.setGone(R.id.tv_invite, false);
                baseViewHolder.setGone(R.id.tv_normal_invite, false);
                baseViewHolder.setGone(R.id.tv_alread_invite, true);
            } else {
                //未邀请
                baseViewHolder.setGone(R.id.tv_invite, true);

                // The second invite button appears only in superAuctionV2 rooms; in other rooms a
                // single invite button is offered.
                baseViewHolder.setGone(R.id.tv_normal_invite, StringUtils2.isEqual(roomType, "superAuctionV2"));
                baseViewHolder.setGone(R.id.tv_alread_invite, false);
            }

            // The call icon appears only for the host, and only when the row has a callIcon URL.
            if (StringUtils2.isNotEmpty(infos.callIcon)) {
                baseViewHolder.setGone(R.id.iv_video_flash, true);
                ImageLoaderUtil.displayUrlFromContext(mContext, infos.callIcon, (AppCompatImageView) baseViewHolder.getView(R.id.iv_video_flash));
            } else {
                baseViewHolder.setGone(R.id.iv_video_flash, false);
            }
        } else {
            baseViewHolder.setGone(R.id.iv_video_flash, false);
        }
        // Outside preview, this replaces any invite label set above, including the superAuctionV2
        // one, with 邀请连线.
        if (!isPreview) {
            baseViewHolder.setText(R.id.tv_invite, "邀请连线");
        }

        if (activity instanceof FriendRoomActivity) {
            FriendRoomActivity friendRoomActivity = (FriendRoomActivity) activity;
            SparseArray<RoomResponse.RoomSeatInfosBean> data = friendRoomActivity.getSeatInfoArray();
            // When the signed-in user is hostHiId, seat 0 is skipped and seats 1 to 7 are checked;
            // otherwise seats 0 to 7 are checked. Empty seats come back null and are skipped.
            boolean theFirst = HiGameKit.getInstance().getCurrentUserHiID().equals(hostHiId) ? true : false;
            for (int i = theFirst ? 1 : 0; i < 8; i++) {
                if (data.get(i) == null)
                    continue;
                // A seated user gets the 已上麦 label and the mic background, with no invite buttons.
                // The first match ends the search.
                if (infos.uid.equals(data.get(i).getUid())) {
                    baseViewHolder.setGone(R.id.tv_alread_invite, true);
                    baseViewHolder.setText(R.id.tv_alread_invite, "已上麦");
                    baseViewHolder.setGone(R.id.tv_invite, false);
                    baseViewHolder.setGone(R.id.tv_normal_invite, false);
                    appCompatImageView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        if (activity instanceof CommonRoomActivity) {
            CommonRoomActivity commonRoomActivity = (CommonRoomActivity) activity;
            // Checks every seat in the activity's map, skipping null entries, and gives the same
            // on-mic result as the loop above.
            Collection<RoomResponse.RoomSeatInfosBean> data = commonRoomActivity.getMap().values();
            for (RoomResponse.RoomSeatInfosBean roomSeatInfosBean : data) {
                if (null == roomSeatInfosBean) continue;
                if (StringUtils2.isEqual(roomSeatInfosBean.getUid(), infos.uid)) {
                    baseViewHolder.setGone(R.id.tv_alread_invite, true);
                    baseViewHolder.setText(R.id.tv_alread_invite, "已上麦");
                    baseViewHolder.setGone(R.id.tv_invite, false);
                    baseViewHolder.setGone(R.id.tv_normal_invite, false);
                    appCompatImageView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // 房主
        if (StringUtils2.isEqual(hostHiId, infos.uid)) {
            baseViewHolder.setVisible(R.id.iv_roomer, true);
        } else {
            baseViewHolder.setGone(R.id.iv_roomer, false);
        }

        baseViewHolder.addOnClickListener(R.id.tv_invite);
        baseViewHolder.addOnClickListener(R.id.tv_normal_invite);

        // This must run after all visibility changes. When a label or invite button shares the
        // row, names longer than five characters are cut: a seven-character name shows its first
        // five characters plus "...".
        if (baseViewHolder.getView(R.id.tv_alread_invite).getVisibility() == View.GONE && baseViewHolder.getView(R.id.tv_invite).getVisibility() == View.GONE) {
            baseViewHolder.setText(com.pelrotia.xinpei.R.id.tv_user_name, infos.name);
        } else {
            if (infos.name.length() > 5) {
                baseViewHolder.setText(com.pelrotia.xinpei.R.id.tv_user_name, infos.name.substring(0, 5) + "...");
            } else {
                baseViewHolder.setText(com.pelrotia.xinpei.R.id.tv_user_name, infos.name);
            }
        }
        if (!TextUtils.isEmpty(infos.wealthLvIcon)) {
            baseViewHolder.setVisible(R.id.iv_wealth, true);
            ImageLoaderUtil.displayUrlFromContext(mContext, infos.wealthLvIcon, (AppCompatImageView) baseViewHolder.getView(R.id.iv_wealth));
        } else {
            baseViewHolder.setGone(R.id.iv_wealth, false);
        }

        boolean flag;
        // The shared container is shown if any of the owner, wealth or call icons is not GONE, so
        // it must be computed after all three have been set.
        if (baseViewHolder.getView(R.id.iv_roomer).getVisibility() != View.GONE) {
            flag = true;
        } else if (baseViewHolder.getView(R.id.iv_wealth).getVisibility() != View.GONE) {
            flag = true;
        } else if (baseViewHolder.getView(R.id.iv_video_flash).getVisibility() != View.GONE) {
            flag = true;
        } else {
            flag = false;
        }
        baseViewHolder.setGone(R.id.ll_roomer_wealth_layout, flag);

    }

}
