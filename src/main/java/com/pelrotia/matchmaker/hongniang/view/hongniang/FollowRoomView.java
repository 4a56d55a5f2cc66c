/*
 * Builds one horizontal row of up to four equal-width room tiles from a list of
 * DynamicResponse.Infos. Each tile shows an avatar, a follow-status icon, a width-capped name and
 * a reason line. bindItems rebuilds the row from scratch, logs a photo event and gathers a display
 * record for each tile, then reports all the records in one batch. Tapping a tile passes the room
 * id, room mode and a slot string to the registered FollowItemClickListener and logs a click
 * record. When more than four items arrive, a trailing arrow opens FollowRoomListActivity with the
 * whole list.
 */
package com.pelrotia.matchmaker.hongniang.view.hongniang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.DynamicResponse;
import com.pelrotia.matchmaker.bean.RecordBean;
import com.pelrotia.matchmaker.hongniang.activity.FollowRoomListActivity;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.StatsReporter;
import com.pelrotia.matchmaker.util.StringUtils;

import java.util.ArrayList;

public class FollowRoomView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from construction so the tiles, the arrow container and the list activity launch all
     * use the same context.
     */
    private Context context;
    /**
     * Read when a tile is clicked, not when it is bound, so a listener set after bindItems still
     * gets clicks; while null, clicks are only logged.
     */
    private FollowItemClickListener itemClickListener;


    public FollowRoomView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FollowRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * Clears earlier tiles first, so repeated calls never stack rows. A null list leaves the row
     * empty and reports nothing, while an empty list reports an empty batch. Lists longer than
     * four show only the first four tiles plus the arrow; for example, 7 items give tiles 0 to 3
     * and an arrow that hands on all 7.
     */
    public void bindItems(ArrayList<DynamicResponse.Infos> items, int columnIndex, int rowIndex, boolean isAlt, boolean isFriend) {
        removeAllViews();
        if (items == null) return;
        int size;
        boolean showMore;
        if (items.size() <= 4) {
            size = items.size();
            showMore = false;
        } else {
            size = 4;
            showMore = true;
        }

        ArrayList<RecordBean> bannerBeans = new ArrayList<RecordBean>();

        for (int index = 0; index < size; index++) {
            // Fires once for each visible tile, so binding four tiles fires the chosen event four
            // times.
            if (isFriend) {
                StatsReporter.logEventSimple("p_jiaoyou_photo");
            } else {
                StatsReporter.logEventSimple("p_xiangqin_photo");
            }
            View itemView = View.inflate(context, R.layout.item_room_follow, null);
            // Width 0 with weight 1 splits the width left after the fixed 26dp arrow column evenly
            // among the tiles; -2 is WRAP_CONTENT height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
            ImageView avatar = itemView.findViewById(R.id.iv_avatar);
            ImageView head = itemView.findViewById(R.id.rl_head);
            TextView tvname = itemView.findViewById(com.pelrotia.xinpei.R.id.tv_user_name);
            TextView followReason = itemView.findViewById(R.id.tv_user_relation);
            DynamicResponse.Infos infos = items.get(index);

            // Empty names pass through unchanged; a name whose measured width exceeds 6 is cut to
            // width 6 by truncateToWidth.
            if (StringUtils.isEmpty(infos.userName)) {
                tvname.setText(infos.userName);
            } else if (StringUtils.getStrWidth(infos.userName) > 6d) {
                tvname.setText(StringUtils.truncateToWidth(infos.userName, 6d));
            } else {
                tvname.setText(infos.userName);
            }


            head.setImageResource(DynamicViewUtils.INSTANCE.getFollowRoomRes(infos.followStatus));

            ImageLoaderUtil.displayUrlWithAppContext(infos.iconUrl, 18, avatar);
            followReason.setText(infos.reason);

            // Effectively final copy of the loop counter, so the anonymous listener can capture
            // this tile's position.
            int finalIndex = index;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slot is "5-" or "2-" followed by the tile position, chosen by isAlt; for
                    // example, isAlt false at index 2 gives "5-2". The display record below builds
                    // the same string, so clicks and impressions share one slot.
                    String slot;
                    if (!isAlt) {
                        slot = "5-index";
                    } else {
                        slot = "2-index";
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(infos.roomid, infos.roomMode, slot.replace("index", "" + finalIndex));
                    }
                    // Logged whether or not a listener is set, with the same slot string the
                    // listener received.
                    StatsReporter.logClickRecord(infos.logInfo, slot.replace("index", "" + finalIndex), 4);
                }
            });
            addView(itemView);


            String logInfo = infos.logInfo;
            String slot;
            if (!isAlt) {
                slot = "5-index";
            } else {
                slot = "2-index";
            }
            RecordBean recordBean = new RecordBean();
            recordBean.setLogInfo(logInfo);
            recordBean.setSlot(slot.replace("index", "" + index));
            bannerBeans.add(recordBean);
        }

        // The arrow sits in a fixed 26dp by 64dp column with a 22dp icon centered vertically,
        // added after the tiles so it is always last in the row.
        if (showMore) {
            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(26f), DensityUtil.dpToPx(64f));
            linearLayout.setLayoutParams(layoutParams);
            ImageView arrow = new ImageView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(22f), DensityUtil.dpToPx(22f));
            layoutParams1.gravity = Gravity.CENTER_VERTICAL;
            arrow.setLayoutParams(layoutParams1);
            arrow.setImageResource(R.drawable.arrow_black);
            linearLayout.addView(arrow);
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when isFastClick reports a rapid repeat, so quick double taps
                    // do not open the list twice; tile clicks have no such guard.
                    if (SingleClickUtil.isFastClick()) return;
                    FollowRoomListActivity.start(context, items, columnIndex, rowIndex, isAlt);

                }
            });
            addView(linearLayout);
        }

        // One batch report per bind, sent after all tiles are added, holding one record for each
        // visible tile in display order.
        StatsReporter.reportDisplayRecord(bannerBeans);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {

    }


    public void setOnItemClickListener(FollowItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FollowItemClickListener {
        void onItemClick(String roomId, String source, String slot);
    }

}
