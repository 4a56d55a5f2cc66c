/*
 * Binds each GuardListResponse.Infos to one avatar row, loading the avatar with a placeholder
 * chosen by sex. A badge is drawn through RoomModeTipUtils only when the hosting Activity is a
 * friend room, or a common room in one of three super modes. Every SVGA view it binds is
 * remembered once in svgaViews, so releaseSvgaViews can later stop and clear all of them.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.activity.CommonRoomActivity;
import com.pelrotia.matchmaker.hongniang.activity.FriendRoomActivity;
import com.pelrotia.matchmaker.util.RoomModeTipUtils;
import com.pelrotia.matchmaker.util.SVGAUtil;
import com.pelrotia.matchmaker.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class OnlineAdapter extends BaseQuickAdapter {

    private Activity activity;

    /**
     * Holds each distinct SVGA view the adapter has bound. Because holders are recycled and
     * duplicates are skipped, it grows with the number of created holders, not with the item
     * count.
     */
    private List<MomoSVGAImageView> svgaViews = new ArrayList<>();

    public OnlineAdapter(Activity activity, ArrayList<GuardListResponse.Infos> data) {
        super(R.layout.hn_online_layout,data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to GuardListResponse.Infos, matching the constructor's list type.
        bindAvatar(helper, (GuardListResponse.Infos) item);
    }

    protected void bindAvatar(BaseViewHolder holder, GuardListResponse.Infos message) {
        CircleImageView avatarView = (CircleImageView) holder.getView(R.id.avatar);
        MomoSVGAImageView svgaView = (MomoSVGAImageView) holder.getView(R.id.svga_angel_online);
        if (svgaViews.contains(svgaView)) {

        } else {
            svgaViews.add(svgaView);
        }

        ImageView ivrole=holder.getView(R.id.ic_border);
        int defaultRes = R.drawable.avatar_default_all_nan;
        // Sex "2" selects the alternate default avatar; any other value, including null, keeps the
        // first one.
        if ("2".equals(message.sex)) {
            defaultRes = R.drawable.avatar_default_all_nv;
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, message.avatar, avatarView, defaultRes);
        // Outside special rooms only the border image is hidden, and the SVGA view is left as it
        // is.
        if (isSpecialRoom()) {
            RoomModeTipUtils.INSTANCE.setRoomBadge(svgaView,ivrole,message.iconBorder,message.iconUrl);
        } else
            ivrole.setVisibility(View.GONE);
    }

    private boolean isSpecialRoom(){
        if (activity instanceof FriendRoomActivity)
            return true;
        // getMMode must not return null here, because equals is called on its result for each mode
        // check.
        if (activity instanceof CommonRoomActivity) {
            if (((CommonRoomActivity) activity).getMMode()
                    .equals("superVoice")) {
                return true;
            } else if (((CommonRoomActivity) activity).getMMode()
                    .equals("superLove")) {
                return true;
            } else if (((CommonRoomActivity) activity).getMMode()
                    .equals("superPaiPai")) {
                return true;
            }else {
                return false;
            }
        }
        return false;
    }

    /**
     * Stops and clears every collected view, and does nothing for an empty list. The list itself
     * is not emptied, so a second call touches the same views again.
     */
    public void releaseSvgaViews() {
        if (ListUtil.isNotEmpty(svgaViews)) {
            for (MomoSVGAImageView svgaImageView : svgaViews) {
                SVGAUtil.stopAndClearViews(svgaImageView);
            }
        }
    }
}
